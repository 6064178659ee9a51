/*
 * Tests the category list presenter: intents from a test view go through the ProductCategories use
 * case or the CategoryNavigator, and the rendered states are collected for comparison.
 * Connectivity comes from a mutable flag read by the settings stub, so one flag switches every
 * load path to the no-connection error. Each kind of intent fails differently: the initial load
 * ends in an error state, a refresh only in a snack, and a retry waits on a TestScheduler before
 * the error.
 */
package dorreno

import android.content.Context
import app.catalog.Category
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.usecase.ProductCategories
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DorreNoPresenterTest {

    /**
     * No activity is built here. The application context drives string lookups and the navigator,
     * and navigation is read back from the application's shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = app.getString(R.string.error_no_connection)
    /**
     * A single category whose id "7" and name "Printers" are checked again in the selection test.
     */
    private val printers = Category("7", "Printers", 3, null, true, Date(0), 1, emptyList())
    private var connected = true

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getLocale" -> Single.just("en-US")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Any method other than these two throws, so an unexpected repository call fails the test.
     */
    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "getCategories" -> Single.just(listOf(printers))
            "replaceDisplayed" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val clock = TestScheduler()
    private val presenter = DorreNoPresenter(
        ProductCategories(products, settings, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        CategoryNavigator(app, AnalyticsTracker(app, app.getSharedPreferences("analytics", 0))),
        clock,
        ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun initialLoadShowsLoadingThenTheCategories() {
        presenter.attach(view)
        view.load.onNext(Unit)
        assertEquals(listOf(DorreNoViewModel.loadingState(), DorreNoViewModel.contentState(listOf(printers))),
            view.rendered)
    }

    @Test
    fun failedInitialLoadEndsInTheErrorState() {
        connected = false
        presenter.attach(view)
        view.load.onNext(Unit)
        assertEquals(listOf(DorreNoViewModel.loadingState(), DorreNoViewModel.errorState(offline)), view.rendered)
    }

    @Test
    fun failedRefreshOnlyShowsASnack() {
        connected = false
        presenter.attach(view)
        // A refresh skips the loading state: the only render is the snack.
        view.refresh.onNext(Unit)
        assertEquals(listOf(DorreNoViewModel.snackMessageState(offline)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateForASecondBeforeTheError() {
        connected = false
        presenter.attach(view)
        view.retry.onNext(Unit)
        // At 999 ms only the retry state exists; one more millisecond reaches a full second and
        // releases the error.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(DorreNoViewModel.retryState()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(DorreNoViewModel.retryState(), DorreNoViewModel.errorState(offline)), view.rendered)
    }

    @Test
    fun selectingACategoryOpensItsScreen() {
        presenter.attach(view)
        view.selection.onNext(printers)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component?.className)
        // The category's id and name travel as intent extras. Selecting renders nothing, as the
        // empty list below checks.
        assertEquals("7", started.getStringExtra("extra_category_id"))
        assertEquals("Printers", started.getStringExtra("extra_category_name"))
        assertEquals(listOf<DorreNoViewModel>(), view.rendered)
    }

    /**
     * Exposes the protected attachBaseContext so the test can bind an activity that was never
     * launched to the application context.
     */
    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }

    private class TestView : DorreNoView {
        val load = PublishSubject.create<Unit>()
        val retry = PublishSubject.create<Unit>()
        val refresh = PublishSubject.create<Unit>()
        val selection = PublishSubject.create<Category>()
        val rendered = mutableListOf<DorreNoViewModel>()
        override fun initialLoadIntent() = load
        override fun errorRetryIntent() = retry
        override fun refreshIntent() = refresh
        override fun categorySelectionIntent() = selection
        override fun render(viewModel: DorreNoViewModel) {
            rendered += viewModel
        }
    }
}
