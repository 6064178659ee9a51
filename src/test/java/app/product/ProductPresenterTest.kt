/*
 * Drives ProductPresenter through TestView and checks the product load, the compare flow, a failed
 * retry and sharing. Each test compares the ProductViewState list that render collects. Repository
 * answers come from mutable fields: connected and fetching answer the two isConnected checks, and
 * cacheReads queues the next answers to observeProductDetail. Use cases run on
 * trampolineScheduler, while the presenter's delayed error waits on the clock TestScheduler. The
 * share test reads the chooser intent that ProductRouter starts on the Robolectric activity.
 */
package app.product

import android.content.Intent
import android.graphics.Bitmap
import app.catalog.Badge
import app.catalog.Product
import app.catalog.Share
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.feedback.ReviewPrompter
import app.usecase.FavoriteProductUseCase
import app.usecase.GetChallenges
import app.usecase.IsLoggedUseCase
import app.usecase.LocalizedProductUseCase
import app.usecase.Logout
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase2
import app.usecase.ProductDetailUseCase4
import app.usecase.ProductWithFallbackUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SetProductSynchronized
import app.usecase.StoreImageLoadUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.GenericRepository
import data.remote.OrderRepository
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductPresenterTest {

    /**
     * Used for the error string, PushManager, ReviewPrompter and ProductRouter, and as the
     * activity whose started intents the share test inspects.
     */
    private val activity = Robolectric.buildActivity(ProductActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val product = Product(id = "p1", brand = null, name = "Laser", count = 1, model = null, variant = null,
        category = null, summary = null, isAvailable = true, price = null, isFeatured = true, isPurchasable = true,
        dateLastUpdated = Date(0), status = null, releaseDate = null)
    private val badge = Badge("b1", "Reader", "read", true, 10, 1, "icon", "#fff", null)
    private val key = ProductCategoryKey("p1", "c1")
    /**
     * Answers SettingsRepository.isConnected, while fetching answers
     * ProductRepository.isConnected, so a test can change one without the other.
     */
    private var connected = false
    private var fetching = true
    /**
     * Queued answers for observeProductDetail; each read takes the head, and once the queue is
     * empty the product is returned.
     */
    private val cacheReads = mutableListOf<Maybe<Product>>()
    /**
     * First and second arguments of each fetchOrdersBetween call, in call order.
     */
    private val tracked = mutableListOf<Pair<Any?, Any?>>()

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getLocale" -> Single.just("en-US")
            "isLogged" -> Single.just(false)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "isConnected" -> fetching
            "observeProductDetail" -> Maybe.defer { cacheReads.removeFirstOrNull() ?: Maybe.just(product) }
            "searchProducts" -> Single.just(product)
            "updateProductDetail", "saveProduct" -> Completable.complete()
            "getProductShare" -> Single.just(Share("https://p/1", "Look at Laser"))
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(listOf(badge)).also { tracked += args[0] to args[1] }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every image call throws; no test here loads an image.
     */
    private val images = standIn<GenericRepository<Bitmap>> { name, _ -> throw UnsupportedOperationException(name) }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * Given to the presenter as its scheduler for delays; time moves only when a test calls
     * advanceTimeBy.
     */
    private val clock = TestScheduler()
    private val presenter = ProductPresenter(
        ProductWithFallbackUseCase(products, settings, scheduler, logger),
        ProductDetailUseCase2(products, settings, refresh, scheduler, logger),
        ProductDetailUseCase4(products, scheduler, logger),
        LocalizedProductUseCase(products, settings, scheduler, logger),
        SetProductSynchronized(products, scheduler, logger),
        FavoriteProductUseCase(products, scheduler, logger),
        GetChallenges(orders, refresh, scheduler, logger),
        PushManager(activity),
        ReviewPrompter(activity, IsLoggedUseCase(settings, scheduler, logger), Logout(settings, scheduler, logger)),
        StoreImageLoadUseCase(images, scheduler, logger),
        ProductRouter(activity),
        clock,
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun productLoadShowsLoadingThenTheProductWithTheBadgesItsReadingUnlocked() {
        // Each test attaches inside its own body, after whatever cache answers it queues.
        presenter.attach(view)
        view.product.onNext(key)
        // The product load also calls fetchOrdersBetween with "reader" and the product id, and the
        // badge list it returns ends up in badgesUnlocked.
        assertEquals(listOf<Pair<Any?, Any?>>("reader" to "p1"), tracked)
        assertEquals(listOf(ProductViewState.loading(), ProductViewState.createData(product).copy(badgesUnlocked = listOf(badge))),
            view.rendered)
    }

    @Test
    fun failedProductLoadEndsInTheErrorState() {
        // With one empty cache read and connected false, the load ends in the no-connection
        // message instead of a product.
        cacheReads += Maybe.empty<Product>()
        presenter.attach(view)
        view.product.onNext(key)
        assertEquals(listOf(ProductViewState.loading(), ProductViewState.errorState(offline)), view.rendered)
    }

    @Test
    fun compareShowsTheFetchedStateAndOfflineTheSavedCopyOrNothingToSave() {
        val param = ProductDetailUseCase2.ProductDetailParam("p1", "c1", "specs")
        presenter.attach(view)
        // fetching is true, so the first compare renders fullProductState(true, true).
        view.compare.onNext(param)
        // With fetching false the cached product still answers, giving (false, true).
        fetching = false
        view.compare.onNext(param)
        // An empty cache read leaves nothing saved, giving (false, false); none of the three
        // compares renders a loading state.
        cacheReads += Maybe.empty<Product>()
        view.compare.onNext(param)
        assertEquals(listOf(ProductViewState.fullProductState(true, true), ProductViewState.fullProductState(false, true),
            ProductViewState.fullProductState(false, false)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateForASecondBeforeTheError() {
        cacheReads += Maybe.empty<Product>()
        presenter.attach(view)
        view.retry.onNext(key)
        // At 999 ms only the retry state is shown; the error comes exactly at one second.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ProductViewState.retrying()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ProductViewState.retrying(), ProductViewState.errorState(offline)), view.rendered)
    }

    @Test
    fun shareOpensTheChooserWithTheShareTextOfTheCachedProduct() {
        presenter.attach(view)
        view.share.onNext(ProductDetailUseCase4.GetProductParam("p1", "c1"))
        // Robolectric's shadow records the intent the activity started, which must be a chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped intent carries the Share's second field as its text.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals("Look at Laser", sent?.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf(ProductViewState.loading(), ProductViewState.shareState(Share("https://p/1", "Look at Laser"))),
            view.rendered)
    }

    /**
     * Only product, compare, retry and share emit in these tests; load, sync, tracking and
     * favorite never emit.
     */
    private class TestView : ProductView {
        val load = PublishSubject.create<Unit>()
        val sync = PublishSubject.create<SetProductSynchronized.Param>()
        val share = PublishSubject.create<ProductDetailUseCase4.GetProductParam>()
        val tracking = PublishSubject.create<Pair<String, String>>()
        val compare = PublishSubject.create<ProductDetailUseCase2.ProductDetailParam>()
        val product = PublishSubject.create<ProductCategoryKey>()
        val retry = PublishSubject.create<ProductCategoryKey>()
        val favorite = PublishSubject.create<FavoriteProductUseCase.Param>()
        val rendered = mutableListOf<ProductViewState>()
        override fun intentLoad() = load
        override fun intentSync() = sync
        override fun intentShare() = share
        override fun intentTracking() = tracking
        override fun intentCompare() = compare
        override fun intentProductParam() = product
        override fun intentErrorRetry() = retry
        override fun intentFavorite() = favorite
        override fun render(viewModel: ProductViewState) {
            rendered += viewModel
        }
    }
}
