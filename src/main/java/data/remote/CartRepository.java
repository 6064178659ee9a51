package data.remote;

import java.util.List;

import app.catalog.Dashboard;
import app.catalog.Heading;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Dashboard (news and headings), fetched by locale and cached locally.
 */
public interface CartRepository {

    Single<Dashboard> getDashboard(String locale);

    /** Same as {@link #getDashboard(String)}. */
    Single<Dashboard> fetchCartItem(String locale);

    /** The cached dashboard; empty when nothing is cached. */
    Maybe<Dashboard> observeCart();

    /** The cached headings. */
    Maybe<List<Heading>> getCacheHeadings();

    /** Same as {@link #getCacheHeadings()}. */
    Maybe<List<Heading>> observeCartItems();

    /** Replaces the cached headings. */
    Completable saveHeadings(List<Heading> headings);

    /** Same as {@link #saveHeadings(List)}. */
    Completable addItems(List<Heading> headings);

    /** Fetches the dashboard for the locale and keeps its headings only. */
    Single<List<Heading>> fetchItemsFor(String locale);

    /** Caches the dashboard's headings and news. */
    Completable saveDashboard(Dashboard dashboard);

    /** Same as {@link #saveDashboard(Dashboard)}. */
    Completable removeItem(Dashboard dashboard);

    boolean isConnected();
}
