/*
 * Drives SearchPresenter through a hand-fed view. Tests push typed queries, searches, tab picks,
 * page requests, back presses, filter resets and suggestion picks into subjects. They then check
 * the rendered view models, the screens opened for a result and the activities started. The use
 * cases are real and sit on repositories that answer by method name. The mutable fields pages,
 * podcasts and history let each test change an answer before emitting. A trampoline scheduler
 * keeps every flow on the test thread, and the presenter is attached in init and disposed after
 * each test.
 */
package app.search

import android.content.Intent
import android.graphics.Bitmap
import app.catalog.Historic
import app.catalog.MediaType
import app.catalog.Podcast
import app.catalog.Product
import app.catalog.SearchCategoryResult
import app.catalog.SearchResult
import app.catalog.Suggestion
import app.error.ErrorMessageMapper
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import app.search.SearchViewModel.SearchQuery
import app.search.SearchViewModel.Suggestion.HistorySuggestion
import app.search.SearchViewModel.Suggestion.ProductSuggestion
import app.search.SearchViewModel.TabCategory
import app.usecase.GetChallenges
import app.usecase.LatestPodcasts
import app.usecase.LoginUsernameUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SearchHistoryUseCase
import app.usecase.SearchOverviewUseCase
import app.usecase.SearchPodcasts
import app.usecase.SearchProducts
import app.usecase.SearchProducts2
import app.usecase.SearchRecipesUseCase
import app.usecase.SearchSaveUseCase
import app.usecase.SearchUseCase2
import app.usecase.SearchUseCase3
import app.usecase.StoreImageSaveUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.GenericRepository
import data.remote.ListRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import data.remote.YieldRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {

    class ScreenActivity : ABaseActivity()

    /**
     * The activity is only built, not created. It serves string lookup, the navigator and the
     * error mapper, and its shadow records any started activities.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The message the error screen is expected to show for a NoConnectedException.
     */
    private val offline = activity.getString(R.string.error_no_connection)

    private val tv = product("tv")
    private val radio = product("radio")
    private val laptop = product("laptop")
    private val episode = podcast()
    /**
     * The fetched category tab, with a count of 4.
     */
    private val laptops = SearchCategoryResult("laptops", "Laptops", 4)
    /**
     * Result pages keyed by page number. Page 1 reports a total of 5, with tv as its only product.
     */
    private var pages = mutableMapOf<Int, Single<SearchResult>>(1 to Single.just(SearchResult(5, listOf(tv))))
    private var podcasts = listOf<Podcast>()
    private var history: Maybe<List<Historic>> = Maybe.just(listOf(Historic("old tv")))

    private val yields = standIn<YieldRepository> { name, args ->
        when (name) {
            "getYieldStatus" -> pages.getValue(args!![3] as Int)
            "saveYield" -> Completable.complete()
            "observeYields" -> history
            "search" -> Single.just(listOf(Suggestion("p9", "c1", "tv 9")))
            "getYieldRoles" -> Single.just(listOf(laptops))
            "getYields" -> Single.just(listOf(laptop))
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val lists = standIn<ListRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "observePodcasts" -> Single.just(podcasts)
            "getItemsFor" -> Single.just(podcasts)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val orders = standIn<OrderRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(emptyList<Any>())
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Any call on the image repository completes.
     */
    private val images = standIn<GenericRepository<Bitmap>> { _, _ -> Completable.complete() }

    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val searchPodcasts = SearchPodcasts(lists, LatestPodcasts(lists, settings, refresh, scheduler, logger), scheduler, logger)
    private val presenter = SearchPresenter(
        SearchOverviewUseCase(SearchHistoryUseCase(yields, scheduler, logger),
            SearchRecipesUseCase(yields, settings, refresh, scheduler, logger), scheduler, logger),
        SearchProducts(SearchUseCase3(yields, settings, searchPodcasts, refresh, scheduler, logger),
            SearchSaveUseCase(yields, scheduler, logger), scheduler, logger),
        searchPodcasts, SearchProducts2(settings, yields, refresh, scheduler, logger),
        SearchUseCase2(yields, settings, refresh, scheduler, logger), LoginUsernameUseCase(settings, scheduler, logger),
        GetChallenges(orders, refresh, scheduler, logger), StoreImageSaveUseCase(images, scheduler, logger),
        Navigator(activity, Gson()), ErrorMessageMapper(activity, Gson())
    ).apply { allName = "All"; podcastsTabName = "Podcasts" }
    private val view = TestView()

    init {
        // Attaching in init subscribes the presenter to the view's subjects before any test emits,
        // since a PublishSubject does not replay.
        presenter.attach(view)
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun typedQueryShowsHistoryBeforeProductSuggestions() {
        // Typing "tv" renders the toolbar, then one suggestion list with the stored history entry
        // ahead of the looked-up product.
        view.types.onNext(SearchQuery("tv", false))

        assertEquals(listOf(SearchViewModel.toolbar(), SearchViewModel.suggestions(
            listOf(HistorySuggestion("old tv"), ProductSuggestion("p9", "c1", "tv 9")))), view.rendered)
    }

    @Test
    fun blankTypedQueryClearsSuggestionsWithoutALookup() {
        // History is set to fail, yet a blank query must still render only an empty suggestion
        // list, with no toolbar.
        history = Maybe.error(IllegalStateException("not expected"))
        view.types.onNext(SearchQuery("   ", false))

        assertEquals(listOf(SearchViewModel.suggestions(emptyList())), view.rendered)
    }

    @Test
    fun failedSuggestionLookupClearsTheSuggestions() {
        // A NoConnectedException from history clears the suggestions instead of showing the error
        // screen.
        history = Maybe.error(NoConnectedException())
        view.types.onNext(SearchQuery("tv", false))

        assertEquals(listOf(SearchViewModel.toolbar(), SearchViewModel.suggestions(emptyList())), view.rendered)
    }

    @Test
    fun productResultGetsAnAllTabCountingEverythingThenThePodcastAndFetchedTabs() {
        podcasts = listOf(episode)
        // A search renders loading first, then the result whose tabs are checked below.
        view.searches.onNext(SearchQuery("tv", false))

        assertEquals(SearchViewModel.loading(), view.rendered.first())
        val result = view.rendered.last().resultSearch!!
        // The All tab counts 6, which is the page total of 5 plus 1 podcast. It comes first and is
        // selected. Next comes the Podcasts tab with 1, then the fetched laptops tab as given.
        assertEquals(listOf(TabCategory(SearchCategoryResult("0", "All", 6), true),
            TabCategory(SearchCategoryResult("podcasts", "Podcasts", 1), false), TabCategory(laptops, false)),
            result.tabCategories)
        assertEquals(false, result.tabCategoriesLoading)
    }

    @Test
    fun podcastOnlyResultHasTheSelectedPodcastsTabFirst() {
        // Page 1 reports no products, so only podcasts are left.
        pages[1] = Single.just(SearchResult(0, emptyList()))
        podcasts = listOf(episode)
        view.searches.onNext(SearchQuery("tv", false))

        // With no products, the Podcasts tab moves to the front and is the selected one.
        assertEquals(TabCategory(SearchCategoryResult("podcasts", "Podcasts", 1), true),
            view.rendered.last().resultSearch!!.tabCategories.first())
    }

    @Test
    fun failedSearchShowsTheErrorScreen() {
        pages[1] = Single.error(NoConnectedException())
        view.searches.onNext(SearchQuery("tv", false))

        // Loading, then the error screen with the no-connection message. Nothing else is rendered.
        assertEquals(listOf(SearchViewModel.loading(), SearchViewModel.error(offline)), view.rendered)
    }

    @Test
    fun selectedCategoryShowsItsProductsWithOnlyThatTabSelected() {
        view.searches.onNext(SearchQuery("tv", false))
        // podcasts stays empty here, so the tabs are All and laptops. Picking laptops loads its
        // products from getYields.
        view.categories.onNext(TabCategory(laptops, false))

        val last = view.rendered.last()
        assertEquals(listOf(laptop), last.resultSearch!!.products)
        assertEquals(listOf(false, true), last.resultSearch!!.tabCategories.map { it.selected })
        assertEquals(true, last.clearShowMore)
    }

    @Test
    fun nextPageOnTheAllTabAppendsTheSecondPage() {
        // Page 2 also reports a total of 5 and holds radio.
        pages[2] = Single.just(SearchResult(5, listOf(radio)))
        view.searches.onNext(SearchQuery("tv", false))
        view.nextPages.onNext(Unit)

        // Page 2 is appended after page 1, so 2 of the 5 products are loaded and show-more stays
        // enabled.
        assertEquals(listOf(tv, radio), view.rendered.last().resultSearch!!.products)
        assertEquals(true, view.rendered.last().enableShowMore)
    }

    @Test
    fun backAfterAResultSelectsThePodcastsTabWithoutProducts() {
        podcasts = listOf(episode)
        view.searches.onNext(SearchQuery("tv", false))
        // Back is pressed after a result that has podcasts, so the tabs are All, Podcasts and
        // laptops.
        view.backs.onNext(Unit)

        val result = view.rendered.last().resultSearch!!
        // Only the middle tab, Podcasts, is selected, and the product list is emptied.
        assertEquals(listOf(false, true, false), result.tabCategories.map { it.selected })
        assertEquals(emptyList<Product>(), result.products)
    }

    @Test
    fun filterResetOnACategoryOpensItsFiltersForAResultKeyedByTheId() {
        view.searches.onNext(SearchQuery("tv", false))
        view.categories.onNext(TabCategory(laptops, false))
        // The filter reset arrives while laptops is the picked tab.
        view.filterResets.onNext(Unit)

        // The filters screen is opened for a result under the category id "laptops".
        assertEquals("laptops", view.openedForResult.single().second)
        assertEquals("com.fenbenor.presentation.scenes.filters.FiltersActivity",
            view.openedForResult.single().first.component?.className)
    }

    @Test
    fun productSuggestionOpensTheProductScreen() {
        // The pair's Boolean is false in this pick.
        view.suggestionPicks.onNext(ProductSuggestion("p9", "c1", "tv 9") to false)

        // TestView.navigateTo does nothing, so this start can only come through the Navigator
        // built over the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.fenbenor.presentation.scenes.products.product.ProductActivity", started.component?.className)
        assertEquals("p9", started.getStringExtra("extra_product_id"))
    }

    /**
     * Every input the presenter reads is either a subject the tests emit into or
     * Observable.never() for streams no test drives. Renders and result requests are recorded in
     * order.
     */
    private class TestView : SearchView2 {
        val types = PublishSubject.create<SearchQuery>()
        val searches = PublishSubject.create<SearchQuery>()
        val categories = PublishSubject.create<TabCategory>()
        val nextPages = PublishSubject.create<Unit>()
        val backs = PublishSubject.create<Unit>()
        val filterResets = PublishSubject.create<Unit>()
        val suggestionPicks = PublishSubject.create<Pair<SearchViewModel.Suggestion, Boolean>>()
        val rendered = mutableListOf<SearchViewModel>()
        val openedForResult = mutableListOf<Pair<Intent, String>>()
        override fun observeBackClicks(): Observable<Unit> = backs
        override fun observeClearClicks(): Observable<Unit> = Observable.never()
        override fun observeSuggestionSelection() = suggestionPicks
        override fun navigateTo(intent: Intent) {}
        override fun observeCategorySelected(): Observable<TabCategory> = categories
        override fun observeProgress(): Observable<Boolean> = Observable.never()
        override fun observeSearchResults(): Observable<PodcastRequest> = Observable.never()
        override fun openForResult(intent: Intent, resultKey: String) { openedForResult += intent to resultKey }
        override fun observeNavigation(): Observable<NavigationEvent> = Observable.never()
        override fun intentLoadNextPage(): Observable<Unit> = nextPages
        override fun observeFilters(): Observable<List<Filter>> = Observable.never()
        override fun observeFilterReset(): Observable<Unit> = filterResets
        override fun observeFiltersCount(): Observable<Pair<List<Filter>, Int>> = Observable.never()
        override fun observeSearchTypes(): Observable<SearchQuery> = types
        override fun observeSearchMode(): Observable<SearchQuery> = Observable.never()
        override fun observeSearchTypeChanges(): Observable<SearchQuery> = searches
        override fun render(viewModel: SearchViewModel) { rendered += viewModel }
    }

    /**
     * Search products differ only in id and name, and all have dateLastUpdated at epoch 0.
     */
    private fun product(id: String) = Product(id = id, brand = null, name = id, count = 1, model = null, variant = null,
        category = null, summary = null, isAvailable = true, price = null, isFeatured = false, isPurchasable = true,
        dateLastUpdated = Date(0), status = null, releaseDate = null)

    /**
     * A single podcast, used only for the counts and tabs in the result tests.
     */
    private fun podcast() = Podcast("pc1", "tech", "today", LocalDateTime.of(2020, 1, 1, 0, 0), "all about tv", "1:00",
        MediaType.AUDIO, "TV talk", "0", 0, "0", 0, false, false, null, "http://m", "http://m", "m", null, null, null,
        false, Date(0), emptyList())
}
