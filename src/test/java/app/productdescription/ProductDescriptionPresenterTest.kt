/*
 * Checks how ProductDescriptionPresenter renders a product load, a delayed retry error and a
 * tracking event, comparing the full list of rendered ProductDescriptionViewModel values. The
 * product repository returns whatever Maybe cached holds. The order repository records the
 * arguments of each fetchOrdersBetween call and returns one badge. Settings report no connection,
 * so an empty cache read ends in the no-connection message. The presenter's delays run on the
 * clock TestScheduler and move only when a test advances it.
 */
package app.productdescription

import app.catalog.Badge
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.usecase.GetChallenges
import app.usecase.GetProductWithTab
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.OrderRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Maybe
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
class ProductDescriptionPresenterTest {

    private val activity = Robolectric.buildActivity(ProductActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val product = Product(id = "p1", brand = null, name = "Laser", count = 1, model = null, variant = null,
        category = null, summary = null, isAvailable = true, price = null, isFeatured = true, isPurchasable = true,
        dateLastUpdated = Date(0), status = null, releaseDate = null)
    private val badge = Badge("b1", "Reader", "read", true, 10, 1, "icon", "#fff", null)
    /**
     * The one set of parameters every load and retry pushes.
     */
    private val param = ProductDescriptionViewModel.Param("p1", "c1", "overview", emptyList(), null, false)
    /**
     * Returned as-is by every observeProductDetail call; tests replace it with Maybe.empty() to
     * make the load fail.
     */
    private var cached: Maybe<Product> = Maybe.just(product)
    private val tracked = mutableListOf<Pair<Any?, Any?>>()

    /**
     * isConnected always answers false here, and getLocale a fixed locale; any other call throws.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> false
            "getLocale" -> Single.just("en-US")
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val products = standIn<ProductRepository> { name, _ ->
        if (name == "observeProductDetail") cached else throw UnsupportedOperationException(name)
    }
    /**
     * Records the first two arguments of each fetchOrdersBetween call, then returns a one-badge
     * list.
     */
    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(listOf(badge)).also { tracked += args[0] to args[1] }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val clock = TestScheduler()
    /**
     * Must stay below the use cases and clock it is given, since fields initialize in declaration
     * order.
     */
    private val presenter = ProductDescriptionPresenter(
        GetChallenges(orders, refresh, scheduler, logger),
        GetProductWithTab(products, settings, refresh, scheduler, logger),
        clock,
        ErrorMessageMapper(activity, Gson()))
    /**
     * render appends to rendered, so each test sees every state in the order it was produced.
     */
    private val view = object : ProductDescriptionView {
        val loads = PublishSubject.create<ProductDescriptionViewModel.Param>()
        val retries = PublishSubject.create<ProductDescriptionViewModel.Param>()
        val events = PublishSubject.create<Pair<String, String>>()
        val rendered = mutableListOf<ProductDescriptionViewModel>()
        override fun loadParams() = loads
        override fun retryParams() = retries
        override fun trackEvents() = events
        override fun render(viewModel: ProductDescriptionViewModel) {
            rendered += viewModel
        }
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun loadShowsLoadingThenTheProduct() {
        // Each test attaches inside its own body, after setting cached.
        presenter.attach(view)
        view.loads.onNext(param)
        assertEquals(listOf(ProductDescriptionViewModel.loading(), ProductDescriptionViewModel.createData(product)),
            view.rendered)
    }

    @Test
    fun failedLoadEndsInTheErrorState() {
        // With an empty cache read and isConnected false, the load ends in createError with the
        // no-connection text.
        cached = Maybe.empty()
        presenter.attach(view)
        view.loads.onNext(param)
        assertEquals(listOf(ProductDescriptionViewModel.loading(), ProductDescriptionViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateForASecondBeforeTheError() {
        cached = Maybe.empty()
        presenter.attach(view)
        view.retries.onNext(param)
        // At 999 ms only the retry state is shown; one more millisecond brings the error.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ProductDescriptionViewModel.retrying()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ProductDescriptionViewModel.retrying(), ProductDescriptionViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun trackedEventRendersTheBadgesItUnlocked() {
        presenter.attach(view)
        // The event pair reaches fetchOrdersBetween unchanged as its first two arguments, and only
        // createBadges is rendered, with no loading state before it.
        view.events.onNext("reader" to "p1")
        assertEquals(listOf<Pair<Any?, Any?>>("reader" to "p1"), tracked)
        assertEquals(listOf(ProductDescriptionViewModel.createBadges(listOf(badge))), view.rendered)
    }
}
