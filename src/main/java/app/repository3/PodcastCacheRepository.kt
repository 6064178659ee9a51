/*
 * Keeps an in-memory podcast list in step with a remote podcast API, a local table reached through
 * podcastProcessor, and media files downloaded to disk. getPodcasts fetches the remote list,
 * copies local paths from stored rows onto it and replaces the memory list, while getCachePodcasts
 * loads stored rows and appends any missing from memory. savePodcast downloads the media file,
 * writes the row and patches the memory entry, and deletePodcastInternal undoes this. Every method
 * reads or writes the one shared memory list, and updates by id touch only entries already there,
 * so getPodcasts or getCachePodcasts has to have run first.
 */
package app.repository3

import android.content.Context
import app.catalog.Podcast
import app.dto.SynchronizedPodcast
import app.errors.TokenExpiredErrorMapper
import app.mapper.PodcastMapper
import app.network.ApiServiceFactory
import app.network.OkHttpClientFactory
import app.product2.LocalFileStore
import app.repository.PodcastRepository
import app.settings.NetworkChecker
import app.util.format
import api.FileApi
import api.PodcastApi
import com.google.gson.Gson
import data.remote.ListRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class PodcastCacheRepository(
    private val context: Context,
    private val gson: Gson,
    private val okHttpClientFactory: OkHttpClientFactory,
    private val podcastApi: PodcastApi,
    private val podcastProcessor: PodcastRepository,
    private val podcastMapper: PodcastMapper,
    private val networkChecker: NetworkChecker,
    private val fileHelper: LocalFileStore
) : ListRepository {

    /**
     * Entries are matched by id everywhere; after getPodcasts the order follows the remote
     * response, and stored-only podcasts are appended at the end.
     */
    private var ramCachePodcasts: MutableList<Podcast> = ArrayList<Podcast>()

    override fun getAllListItems(): Single<List<Podcast>> {
        // Emits the live list object rather than a copy, so in-place set and add calls show
        // through, but a later reassignment in getPodcasts does not.
        return Single.just<List<Podcast>>(this.ramCachePodcasts)
    }

    override fun updateList(podcast: Podcast): Completable {
        // fromCallable defers the deletion until subscription, so the exception thrown for a
        // missing local path becomes the Completable's error.
        return Completable.fromCallable { this.deletePodcastInternal(podcast) }
    }

    private fun deletePodcastInternal(podcast: Podcast) {
        // Throws if the podcast has no local path; the file is removed before the stored row is
        // deleted.
        File(podcast.mediaLocalPath!!).delete()
        this.podcastProcessor.deletePodcast(podcastMapper.toEntity(podcast))
        this.ramCachePodcasts.forEachIndexed { index, cachePodcast ->
            if (cachePodcast.id == podcast.id) {
                // set keeps the entry at its position and the list size unchanged; an id absent
                // from memory leaves the list as it was.
                this.ramCachePodcasts.set(index, podcast.copy(mediaLocalPath = null, isDownload = false))
            }
        }
    }

    override fun observeList(id: String): Maybe<Podcast> {
        // The lookup runs when this method is called, not on subscription, and yields an empty
        // Maybe if no memory entry has the id.
        return ramCachePodcasts.firstOrNull { it.id == id }
            .let { if (it != null) Maybe.just(it) else Maybe.empty() }
    }

    override fun getPodcasts(locale: String): Single<List<Podcast>> {
        // Any error from the API call, the mapping or the stored-row read goes through
        // TokenExpiredErrorMapper.
        return this.podcastApi.getPodcasts(locale).map { podcastMapper.toPodcasts(it) }
            .flatMap { remotePodcasts: List<Podcast> ->
                getCachePodcasts()
                    .map<List<Podcast>> { cachedPodcasts: List<Podcast> ->
                        // Keep the local file of podcasts that are already downloaded
                        val updatedPodcasts: MutableList<Podcast> = ArrayList<Podcast>()
                        // Example: remote [A, B] with stored [B at /x] gives [A, B with
                        // mediaLocalPath /x and isDownload true]; stored rows absent from the
                        // remote list are dropped.
                        for (remotePodcast: Podcast in remotePodcasts) {
                            var podcastToSave = remotePodcast
                            val cachedPodcast = cachedPodcasts.find { it.id == remotePodcast.id }
                            if (cachedPodcast != null) {
                                podcastToSave = remotePodcast.copy(
                                    mediaLocalPath = cachedPodcast.mediaLocalPath,
                                    isDownload = true
                                )
                            }
                            updatedPodcasts.add(podcastToSave)
                        }
                        // Replaces the list that getCachePodcasts just appended to, so only remote
                        // podcasts stay in memory.
                        ramCachePodcasts = updatedPodcasts.toMutableList()
                        updatedPodcasts
                    }
            }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun fetchListName(locale: String, id: String): Single<String> {
        // Emits viewCount from the viewPodcast response.
        return this.podcastApi.viewPodcast(locale, id).map { it.viewCount }
    }

    override fun fetchListId(locale: String, id: String): Single<String> {
        // Emits likeCount from the unlikePodcast response.
        return this.podcastApi.unlikePodcast(locale, id).map { it.likeCount }
    }

    override fun fetchListOwner(locale: String, id: String): Single<String> {
        // Emits likeCount from the likePodcast response.
        return this.podcastApi.likePodcast(locale, id).map { it.likeCount }
    }

    override fun savePodcast(podcast: Podcast): Completable {
        // A Retrofit client is built for each call against the podcast's own mediaBaseUrl, so
        // media may come from a different host than the API.
        return ApiServiceFactory.createRetrofit(
            context,
            podcast.mediaBaseUrl,
            gson,
            okHttpClientFactory
        )
            .create(FileApi::class.java)
            .getFile(podcast.mediaFileName)
            .map { body ->
                fileHelper.saveResponseBody(body, LocalFileStore.CacheFolder.PODCASTS, podcast.mediaFileName)
            }
            .map { file: File ->
                val podcastLocalUri = podcast.copy(
                    mediaLocalPath = file.absolutePath,
                    isDownload = true
                )
                // The row is written with the new local path before memory changes, so it holds
                // the path even if the podcast is not in memory.
                podcastProcessor.savePodcast(podcastMapper.toEntity(podcastLocalUri))

                // Only an entry already in memory is replaced; a podcast missing from memory
                // appears there on the next getCachePodcasts.
                this@PodcastCacheRepository.ramCachePodcasts.forEachIndexed { index, cachePodcast ->
                    if (cachePodcast.id == podcastLocalUri.id) {
                        this@PodcastCacheRepository.ramCachePodcasts.set(index, podcastLocalUri)
                    }
                }
            }
            .ignoreElement()
    }

    override fun updatePodcast(podcast: Podcast): Completable {
        // Turns the presence of a stored row into true and an empty Maybe into false.
        return podcastProcessor.getPodcast(podcast.id)
            .map { true }
            .defaultIfEmpty(false)
            .flatMapCompletable { podcastIsSaved ->
                Completable.fromCallable {
                    // Only podcasts that already have a row are overwritten; others are not
                    // inserted.
                    if (podcastIsSaved) {
                        podcastProcessor.savePodcast(podcastMapper.toEntity(podcast))
                    }
                    // When the id is not in memory, indexOfFirst returns -1 and set throws, which
                    // fails the Completable after any row write.
                    val index = ramCachePodcasts.indexOfFirst { it.id == podcast.id }
                    ramCachePodcasts.set(index, podcast)
                    index
                }
            }
    }

    override fun clearLists(): Completable {
        // Clears only the table; the memory list and downloaded files stay as they are.
        return Completable.fromCallable { podcastProcessor.clearTable() }
    }

    private fun getCachePodcast(podcastId: String): Maybe<Podcast> {
        // Empty when no row has this id.
        return podcastProcessor.getPodcast(podcastId)
            .map { podcastMapper.fromEntity(it) }
    }

    override fun isConnected(): Boolean {
        return networkChecker.isOnline()
    }

    override fun getCachePodcasts(): Single<List<Podcast>> {
        return podcastProcessor.getAllPodcasts()
            .flatMap { podcastEntities ->
                Observable.fromIterable(podcastEntities)
                    .map { podcastMapper.fromEntity(it) }
                    .toList()
            }
            .map<List<Podcast>> { podcasts ->
                // Add stored podcasts that the memory cache does not hold yet
                for (item: Podcast in podcasts) {
                    // Linear search per stored item keeps the existing memory order; the emitted
                    // list is the stored rows, not the memory list.
                    if (!this@PodcastCacheRepository.ramCachePodcasts.any { it.id == item.id }) {
                        this@PodcastCacheRepository.ramCachePodcasts.add(item)
                    }
                }
                podcasts
            }
    }

    override fun syncPodcasts(): Completable {
        // Loading stored podcasts here also fills memory with any that are missing.
        return getCachePodcasts()
            .flatMap<Any> { podcasts: List<Podcast> ->
                if (podcasts.isNotEmpty()) {
                    val podcastToSync: MutableList<SynchronizedPodcast> =
                        ArrayList<SynchronizedPodcast>(podcasts.size)
                    // Each stored podcast is sent as its id plus dateLastUpdate formatted as
                    // year-month-day and 24-hour time.
                    for (podcast: Podcast in podcasts) {
                        podcastToSync.add(
                            SynchronizedPodcast(
                                podcast.id, podcast.dateLastUpdate.format("yyyy-MM-dd HH:mm:ss")
                            )
                        )
                    }
                    // Results with a null title are skipped; for each other one a stored row must
                    // exist, else toSingle errors, and savePodcast then downloads the file again
                    // and rewrites the row.
                    podcastApi.syncPodcasts(podcastToSync)
                        .flatMap { syncPodcastsDTO ->
                            Observable.fromIterable(syncPodcastsDTO)
                                .filter { it.title != null }
                                .flatMapSingle { podcastSyncDTO ->
                                    getCachePodcast(podcastSyncDTO.id).toSingle()
                                        .flatMap { cachePodcast ->
                                            savePodcast(podcastMapper.updateFromSync(cachePodcast, podcastSyncDTO))
                                                .toSingleDefault(Unit)
                                        }
                                }.toList()
                        }
                        .onErrorResumeNext(TokenExpiredErrorMapper())
                } else {
                    // With no stored podcasts the sync API is not called.
                    Single.just(Unit)
                }
            }
            .ignoreElement()
    }

    /**
     * These members only delegate to the methods above under the interface's names.
     */
    override fun observePodcasts(): Single<List<Podcast>> = getAllListItems()

    override fun setFavorite(podcast: Podcast): Completable = updateList(podcast)

    override fun getItemsFor(locale: String): Single<List<Podcast>> = getPodcasts(locale)

    override fun updateProduct(podcast: Podcast): Completable = savePodcast(podcast)

    override fun removeFromList(podcast: Podcast): Completable = updatePodcast(podcast)

    override fun getLists(): Single<List<Podcast>> = getCachePodcasts()

    override fun syncLists(): Completable = syncPodcasts()
}
