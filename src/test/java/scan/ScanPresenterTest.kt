/*
 * Tests ScanPresenter with the real LoadProductsUseCase, a ScanRouter and an ErrorMessageMapper,
 * all hosted on a Robolectric-built LoginActivity. Scan results arrive as pairs of a message and
 * the decoded values, and scan starts arrive as pairs of a product id and a flag. Tests check the
 * rendered models and, when a product is opened, the ProductActivity Intent and the finishing
 * state. The connected and found vars are read on each repository call, so tests can change the
 * outcome between events. The presenter is disposed after each test.
 */
package scan

import app.catalog.Product
import app.error.ErrorMessageMapper
import app.usecase.LoadProductsUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanPresenterTest {

    /**
     * LoginActivity only serves as a host for starting activities and finishing here; get()
     * returns it without running create.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private var connected = true
    /**
     * Read on each fetchProductDetails call, so a test can swap in a product with a different
     * brand before it attaches.
     */
    private var found: Single<Product> = Single.just(product("P-1", brand = "laptops"))

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * fetchProductDetails is the only product call allowed; any other name throws.
     */
    private val products = standIn<ProductRepository> { name, _ ->
        if (name == "fetchProductDetails") found else throw UnsupportedOperationException(name)
    }
    private val presenter = ScanPresenter(
        LoadProductsUseCase(products, settings, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        ScanRouter(activity), ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun decodedValuesOfferTheCodeBetweenTheCommaAndTheHash() {
        presenter.attach(view)
        view.results.onNext("nothing" to listOf("x,ABC#7", "PLAIN-1"))
        // "x,ABC#7" is expected to become "ABC", the part after the comma and before the hash,
        // while "PLAIN-1" has neither and passes through unchanged.
        assertEquals(listOf(ScanViewModel.data(listOf("ABC", "PLAIN-1"))), view.rendered)
    }

    @Test
    fun noDecodedValueShowsThePairedMessage() {
        presenter.attach(view)
        view.results.onNext("nothing" to emptyList())
        // An empty list of decoded values makes the presenter render the message from the pair
        // instead of data.
        assertEquals(listOf(ScanViewModel.message("nothing")), view.rendered)
    }

    @Test
    fun aFoundProductWithABrandOpensItUnderThatBrandAndLeavesTheScanner() {
        presenter.attach(view)
        view.starts.onNext("P-1" to true)
        // The true from the pair is expected back both in the product model and as the
        // extra_from_care_pack extra.
        assertEquals(listOf(ScanViewModel.loadingState(), ScanViewModel.product(product("P-1", "laptops"), true)),
            view.rendered)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, started.component?.className)
        // The brand "laptops" is expected as extra_category_id, so the product opens under its
        // brand.
        assertEquals("laptops", started.getStringExtra("extra_category_id"))
        assertEquals("P-1", started.getStringExtra("extra_product_id"))
        assertTrue(started.getBooleanExtra("extra_from_care_pack", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFoundProductWithoutABrandIsShownButNotOpened() {
        found = Single.just(product("P-2", brand = null))
        presenter.attach(view)
        view.starts.onNext("P-2" to false)
        // With a null brand the product still renders, but no Intent is started and the activity
        // stays open.
        assertEquals(ScanViewModel.product(product("P-2", null), false), view.rendered.last())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedLookupBecomesASnackAndLaterScansStillRun() {
        connected = false
        presenter.attach(view)
        view.starts.onNext("P-1" to false)
        connected = true
        view.starts.onNext("P-1" to false)
        // The snack from the failed lookup is followed by a normal loading and product, so the
        // start stream must survive the error.
        assertEquals(listOf(ScanViewModel.loadingState(), ScanViewModel.message(activity.getString(R.string.error_no_connection)),
            ScanViewModel.loadingState(), ScanViewModel.product(product("P-1", "laptops"), false)), view.rendered)
    }

    /**
     * Named arguments set only id, brand and name, with name equal to id; every other field is
     * fixed.
     */
    private fun product(id: String, brand: String?) = Product(id = id, brand = brand, name = id, count = 1, model = null,
        variant = null, category = null, summary = null, isAvailable = true, price = null, isFeatured = false,
        isPurchasable = true, dateLastUpdated = Date(0), status = null, releaseDate = null)

    /**
     * A private class rather than an object expression, built once per test instance, that records
     * renders in order.
     */
    private class TestView : ScanView {
        val results = PublishSubject.create<Pair<String, List<String>>>()
        val starts = PublishSubject.create<Pair<String, Boolean>>()
        val rendered = mutableListOf<ScanViewModel>()
        override fun resultIntents() = results
        override fun scanStartIntents() = starts
        override fun render(viewModel: ScanViewModel) {
            rendered += viewModel
        }
    }
}
