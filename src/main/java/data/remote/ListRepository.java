package data.remote;

import java.util.List;

import app.catalog.Podcast;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Podcasts: the latest list fetched by locale and held in memory, and the downloaded ones kept in
 * the local store with their media files.
 */
public interface ListRepository {

    /** The podcasts held in memory. */
    Single<List<Podcast>> getAllListItems();

    /** Same as {@link #getAllListItems()}. */
    Single<List<Podcast>> observePodcasts();

    /** Deletes the podcast's media file and marks it as not downloaded. */
    Completable updateList(Podcast podcast);

    /** Same as {@link #updateList(Podcast)}. */
    Completable setFavorite(Podcast podcast);

    /** The podcast held in memory under the id; empty when there is none. */
    Maybe<Podcast> observeList(String id);

    /** Fetches the podcasts for the locale; downloaded ones keep their local file. */
    Single<List<Podcast>> getPodcasts(String locale);

    /** Same as {@link #getPodcasts(String)}. */
    Single<List<Podcast>> getItemsFor(String locale);

    /** Records a view of the podcast and emits its view count. */
    Single<String> fetchListName(String locale, String id);

    /** Removes the like of the podcast and emits its like count. */
    Single<String> fetchListId(String locale, String id);

    /** Likes the podcast and emits its like count. */
    Single<String> fetchListOwner(String locale, String id);

    /** Downloads the podcast's media file and stores the podcast as downloaded. */
    Completable savePodcast(Podcast podcast);

    /** Same as {@link #savePodcast(Podcast)}. */
    Completable updateProduct(Podcast podcast);

    /** Replaces the podcast in memory, and in the store when it is stored. */
    Completable updatePodcast(Podcast podcast);

    /** Same as {@link #updatePodcast(Podcast)}. */
    Completable removeFromList(Podcast podcast);

    /** Clears the stored podcasts. */
    Completable clearLists();

    boolean isConnected();

    /** The stored (downloaded) podcasts. */
    Single<List<Podcast>> getCachePodcasts();

    /** Same as {@link #getCachePodcasts()}. */
    Single<List<Podcast>> getLists();

    /** Brings the stored podcasts up to date with the server. */
    Completable syncPodcasts();

    /** Same as {@link #syncPodcasts()}. */
    Completable syncLists();
}
