/*
 * Drives CategoriesPresenter with real cache and network use cases over a proxy product repository
 * whose cache is a plain field. replaceDisplayed overwrites that field and both cache reads return
 * it lazily. Loads show a loading state, then any non-empty cache, then the fresh list. A failed
 * initial load ends in an error, while a failed refresh only shows a snack. A failed retry reaches
 * the error state only after one second of the TestScheduler clock. The presenter is disposed
 * after each test so nothing stays subscribed to the clock.
 */
package categories

import app.catalog.Category
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.usecase.GetCacheCategoriesUseCase
import app.usecase.ProductsWithCacheUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesPresenterTest {

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val cached = listOf(category("cached"))
    private val fresh = listOf(category("fresh"))

    private var online = true
    private var cache: List<Category> = cached
    private var network: Single<List<Category>> = Single.just(fresh)

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> online
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Cache reads use fromCallable, so each subscription sees the cache as it is at that moment,
     * including lists written by replaceDisplayed.
     */
    private val products = standIn<ProductRepository> { name, args ->
        when (name) {
            "isConnected" -> online
            "getCategories" -> network
            "replaceDisplayed" -> Completable.fromAction { @Suppress("UNCHECKED_CAST") run { cache = args[0] as List<Category> } }
            "getCacheCategories", "observeCategories" -> Maybe.fromCallable { cache }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val refreshToken = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * Only the presenter's delays run on this virtual clock; they advance only through
     * advanceTimeBy.
     */
    private val clock = TestScheduler()
    private val presenter = CategoriesPresenter(
        ProductsWithCacheUseCase(products, settings, refreshToken, scheduler, logger),
        GetCacheCategoriesUseCase(products, refreshToken, scheduler, logger),
        CategoryRouter(activity, AnalyticsTracker(activity, activity.getSharedPreferences("t", 0))),
        clock,
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun initialLoadShowsTheCacheThenTheFreshList() {
        presenter.attach(view)
        view.load.onNext(Unit)
        // The cached list renders before the network answer arrives, and the fresh list then
        // replaces it.
        assertEquals(listOf(CategoriesViewModel.loadingState(), CategoriesViewModel.contentState(cached),
            CategoriesViewModel.contentState(fresh)), view.rendered)
    }

    @Test
    fun emptyCacheKeepsTheSpinnerUntilTheFreshList() {
        // An empty cache is rendered as a second loading state instead of an empty content state.
        cache = emptyList()
        presenter.attach(view)
        view.load.onNext(Unit)
        assertEquals(listOf(CategoriesViewModel.loadingState(), CategoriesViewModel.loadingState(),
            CategoriesViewModel.contentState(fresh)), view.rendered)
    }

    @Test
    fun failedInitialLoadEndsInTheErrorState() {
        network = Single.error(IllegalStateException("down"))
        presenter.attach(view)
        view.load.onNext(Unit)
        // The IllegalStateException has no specific mapping and ends as the generic error text.
        assertEquals(CategoriesViewModel.errorState(activity.getString(R.string.error_generic)), view.rendered.last())
    }

    @Test
    fun failedRefreshShowsASnackWithoutReplacingTheList() {
        network = Single.error(IllegalStateException("down"))
        presenter.attach(view)
        view.refresh.onNext(Unit)
        // A refresh shows neither a loading state nor an error state; the failure becomes a single
        // snack.
        assertEquals(listOf(CategoriesViewModel.snackState(activity.getString(R.string.error_generic))), view.rendered)
    }

    @Test
    fun failedRetryEndsInTheErrorStateOneSecondLater() {
        network = Single.error(IllegalStateException("down"))
        presenter.attach(view)
        view.retry.onNext(Unit)
        // Until the clock moves, only the retry state has been rendered.
        assertEquals(listOf(CategoriesViewModel.retryState()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(CategoriesViewModel.errorState(activity.getString(R.string.error_generic)), view.rendered.last())
    }

    /**
     * The id doubles as the second field, and Date(0) fixes the date so that equal ids give equal
     * categories.
     */
    private fun category(id: String) = Category(id, id, 1, null, true, Date(0), null, emptyList())

    private class TestView : CategoriesView {
        val load = PublishSubject.create<Unit>()
        val retry = PublishSubject.create<Unit>()
        val refresh = PublishSubject.create<Unit>()
        val clicks = PublishSubject.create<Category>()
        val rendered = mutableListOf<CategoriesViewModel>()
        override fun initialLoad(): Observable<Unit> = load
        override fun retryClicks(): Observable<Unit> = retry
        override fun refreshClicks(): Observable<Unit> = refresh
        override fun categoryClicks(): Observable<Category> = clicks
        override fun render(viewModel: CategoriesViewModel) {
            rendered += viewModel
        }
    }
}
