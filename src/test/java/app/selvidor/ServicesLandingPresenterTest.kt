package app.selvidor

import android.content.Intent
import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.usecase.GetChallenges
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.services.ServicesActivity
import com.fenbenor.presentation.scenes.services.dorreno.DorreNoActivity
import com.google.gson.Gson
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicesLandingPresenterTest {

    private val activity = Robolectric.buildActivity(ServicesActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val tracked = mutableListOf<String>()

    /**
     * Every settings call throws, so any click path that reaches the settings repository fails its
     * test.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    /**
     * fetchOrdersBetween answers with an empty Badge list and records its first argument, for
     * example "carepack_expert" after a care finder click.
     */
    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(emptyList<Badge>()).also { tracked += args[0] as String }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val presenter = ServicesLandingPresenter(
        GetChallenges(orders, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        ServicesRouter(activity, AnalyticsTracker(activity, activity.getSharedPreferences("analytics", 0))),
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    /**
     * Disposing after each test ends the subscriptions made by attach, so one test's events do not
     * reach another test.
     */
    @After
    fun release() = presenter.dispose()

    @Test
    fun careFinderClickRecordsItsBadgeEventThenOpensTheSearch() {
        presenter.attach(view)
        view.careFinder.onNext(Unit)
        assertEquals(listOf("carepack_expert"), tracked)
        assertEquals(DorreNoActivity::class.java.name, started().component?.className)
    }

    @Test
    fun daasClickRecordsItsBadgeEventThenOpensTheClickedProduct() {
        presenter.attach(view)
        view.daas.onNext("daas-3")
        assertEquals(listOf("daas_expert"), tracked)
        val product = started()
        assertEquals(ProductActivity::class.java.name, product.component?.className)
        assertEquals("daas-3", product.getStringExtra("extra_product_id"))
    }

    @Test
    fun internalProductLinkOpensThatProduct() {
        presenter.attach(view)
        // The false in the pair marks the link as internal. A product link with product_id=42
        // opens ProductActivity with product id "42" and category "0".
        view.routes.onNext(false to "hpsc://product?product_id=42")
        val product = started()
        assertEquals(ProductActivity::class.java.name, product.component?.className)
        assertEquals("42", product.getStringExtra("extra_product_id"))
        assertEquals("0", product.getStringExtra("extra_category_id"))
    }

    @Test
    fun otherInternalLinkOpensInTheInternalPage() {
        presenter.attach(view)
        // An internal URL without the product prefix goes to InternalLinkActivity and passes the
        // whole URL as the extra.
        view.routes.onNext(false to "https://example.com/care")
        val page = started()
        assertEquals(InternalLinkActivity::class.java.name, page.component?.className)
        assertEquals("https://example.com/care", page.getStringExtra("extra_url"))
    }

    @Test
    fun externalLinkOpensTheUrlEvenWithTheProductPrefix() {
        presenter.attach(view)
        // True marks the link as external. Even a product-prefixed URL then becomes a plain
        // ACTION_VIEW intent with no target component.
        view.routes.onNext(true to "hpsc://product?product_id=42")
        val link = started()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("hpsc://product?product_id=42", link.dataString)
        assertNull(link.component)
    }

    /**
     * Returns the single started intent and asserts that no second one follows, so an extra
     * navigation fails the test.
     */
    private fun started(): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        assertNull(shadowOf(activity).nextStartedActivity)
        return intent
    }

    /**
     * Each action method returns a subject that the test pushes into, and render stores every view
     * model it receives in rendered.
     */
    private class TestView : ServicesActions {
        val load = PublishSubject.create<Unit>()
        val routes = PublishSubject.create<Pair<Boolean, String>>()
        val sales = PublishSubject.create<String>()
        val warranty = PublishSubject.create<String>()
        val daas = PublishSubject.create<String>()
        val calculator = PublishSubject.create<Unit>()
        val careFinder = PublishSubject.create<Unit>()
        val rendered = mutableListOf<ServicesViewModel>()
        override fun initialLoad() = load
        override fun intentRouteClicks() = routes
        override fun salesContentClicks() = sales
        override fun warrantyClicks() = warranty
        override fun daasClicks() = daas
        override fun daasCalculatorClicks() = calculator
        override fun careFinderClicks() = careFinder
        override fun render(viewModel: ServicesViewModel) {
            rendered += viewModel
        }
    }
}
