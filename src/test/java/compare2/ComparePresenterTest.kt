/*
 * Tests the compare presenter against stubbed repositories: each intent from a test view goes
 * through the detail and price use cases and ends in a recorded list of rendered view models. The
 * stubs answer by method name from mutable test state, so a test can change a price between two
 * loads. Rendering is asserted right after onNext, so the tests rely on the shared scheduler
 * finishing its work before onNext returns. Retry delays run on a separate TestScheduler that only
 * moves when a test advances it.
 */
package compare2

import app.catalog.Product
import app.error.ErrorMessageMapper
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase
import app.usecase.ProductPriceUseCase2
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
class ComparePresenterTest {

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val generic = activity.getString(R.string.error_generic)
    private val keys = ProductCategoryKey("A", "laptops") to ProductCategoryKey("B", "desktops")
    /**
     * Prices are looked up by id with getValue when the stub is called, so replacing an entry
     * changes the next load, and an id missing from the map fails with NoSuchElementException.
     */
    private val prices = mutableMapOf("A" to Single.just("USD 1"), "B" to Single.just("USD 2"))
    private val tabs = mutableListOf<String>()

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * searchProducts records args[2] in tabs so the first test can check which tab each search
     * asked for. Any method not listed throws, so a new repository call made by the presenter
     * surfaces as a failing test.
     */
    private val products = standIn<ProductRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "observeProductDetail" -> Maybe.empty<Product>()
            "searchProducts" -> Single.just(product(args[1] as String, "category")).also { tabs += args[2] as String }
            "updateProductDetail" -> Completable.complete()
            "fetchProductName" -> prices.getValue(args[1] as String)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val token = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * Virtual clock handed to the presenter; nothing scheduled on it runs until advanceTimeBy is
     * called.
     */
    private val clock = TestScheduler()
    private val presenter = ComparePresenter(ProductDetailUseCase(products, settings, token, scheduler, logger),
        ProductPriceUseCase2(products, settings, token, scheduler, logger), clock, ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun loadShowsBothDetailedProductsInOrderWithThePriceInTheirCategory() {
        presenter.attach(view)
        view.load.onNext(keys)
        // The search stub returns each product with the category "category", yet the expected
        // products carry "USD 1" and "USD 2" there. The assertion therefore requires each
        // product's fetched price string to replace its category: A gets A's price and B gets B's.
        assertEquals(listOf(CompareViewModel.loading(), CompareViewModel.createData(product("A", "USD 1") to product("B", "USD 2"))),
            view.rendered)
        assertEquals(listOf("detailed_specification", "detailed_specification"), tabs)
    }

    @Test
    fun oneFailedProductShowsTheErrorAndALaterLoadStillRuns() {
        prices["B"] = Single.error(IllegalStateException("price"))
        presenter.attach(view)
        view.load.onNext(keys)
        // The first load rendered its error. Restoring the price and sending the same keys again
        // must produce a fresh loading and data pair, which shows the failure did not end the load
        // stream.
        prices["B"] = Single.just("USD 2")
        view.load.onNext(keys)
        assertEquals(listOf(CompareViewModel.loading(), CompareViewModel.error(generic), CompareViewModel.loading(),
            CompareViewModel.createData(product("A", "USD 1") to product("B", "USD 2"))), view.rendered)
    }

    @Test
    fun aFailedRetryKeepsTheRetryStateUntilTheDelayHasPassed() {
        prices["A"] = Single.error(IllegalStateException("price"))
        presenter.attach(view)
        view.retry.onNext(keys)
        // At 999 ms only the retry state exists; the final 1 ms reaches 1000 ms and releases the
        // error.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(CompareViewModel.retry()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(CompareViewModel.retry(), CompareViewModel.error(generic)), view.rendered)
    }

    private fun product(id: String, category: String) = Product(id = id, brand = null, name = id, count = 1,
        model = null, variant = null, category = category, summary = null, isAvailable = true, price = null,
        isFeatured = false, isPurchasable = true, dateLastUpdated = Date(0), status = null, releaseDate = null)

    private class TestView : CompareView {
        val load = PublishSubject.create<Pair<ProductCategoryKey, ProductCategoryKey>>()
        val retry = PublishSubject.create<Pair<ProductCategoryKey, ProductCategoryKey>>()
        val rendered = mutableListOf<CompareViewModel>()
        override fun loadIntent() = load
        override fun retryIntent() = retry
        override fun render(viewModel: CompareViewModel) {
            rendered += viewModel
        }
    }
}
