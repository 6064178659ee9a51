/*
 * Tests the favorites presenter with stubs for the product and image repositories and a real
 * PushManager backed by an Urban Airship instance started in init. Loads go through
 * GetFavoriteProducts. Opening a product goes through image deletion, category lookup and
 * FavoritesRouter, and the calls list records the order in which the stubs are reached. The
 * rendered list collects each view model; refresh and retry failures differ in whether a retrying
 * state comes first and whether the error waits on the TestScheduler clock.
 */
package favorites

import android.content.Context
import android.graphics.Bitmap
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.usecase.GetFavoriteProducts
import app.usecase.ProductCategoryName
import app.usecase.StoreImageSaveUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import data.remote.GenericRepository
import data.remote.ProductRepository
import io.reactivex.Completable
import io.reactivex.Maybe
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
class FavoritesPresenterTest {

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val generic = activity.getString(R.string.error_generic)
    private val buyable = product("P-1", purchasable = true)
    /**
     * Read on each observeAllProducts call, so a test replaces it with an error before sending its
     * event. Of the two products only P-1 is purchasable.
     */
    private var stored: Maybe<List<Product>> = Maybe.just(listOf(buyable, product("P-2", purchasable = false)))
    private val calls = mutableListOf<String>()

    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "observeAllProducts" -> stored
            "observeProductName" -> Maybe.just("laptops").also { calls += "category looked up" }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val images = standIn<GenericRepository<Bitmap>> { name, _ ->
        if (name == "deleteById") Completable.fromAction { calls += "holder image dropped" }
        else throw UnsupportedOperationException(name)
    }
    private val clock = TestScheduler()
    private val presenter = FavoritesPresenter(GetFavoriteProducts(products, scheduler, logger),
        ProductCategoryName(products, scheduler, logger), PushManager(activity),
        StoreImageSaveUseCase(images, scheduler, logger), FavoritesRouter(activity), clock, ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    init {
        // Clears UAirship's static instance field by reflection before takeoff, so each test takes
        // off from a fresh airship.
        UAirship::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Autopilot.automaticTakeOff(activity.applicationContext)
        // Two unread message ids; the load test expects 2 as the unread count in the content
        // state.
        activity.applicationContext.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE).edit()
            .putStringSet("com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS", setOf("m1", "m2")).commit()
        // Attached last in init, after takeoff and the stored ids, and after view is initialized
        // above.
        presenter.attach(view)
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun loadShowsLoadingThenThePurchasableFavoritesWithTheUnreadCount() {
        view.favorites.onNext(Unit)
        // P-2 is dropped because it is not purchasable, which leaves only buyable.
        assertEquals(listOf(FavoritesProductsViewModel.loading(), FavoritesProductsViewModel.content(listOf(buyable), 2)),
            view.rendered)
    }

    @Test
    fun aFailedLoadShowsTheErrorScreen() {
        stored = Maybe.error(IllegalStateException("store"))
        view.favorites.onNext(Unit)
        assertEquals(listOf(FavoritesProductsViewModel.loading(), FavoritesProductsViewModel.error(generic)), view.rendered)
    }

    @Test
    fun aFailedRefreshShowsASnackWithoutALoadingState() {
        stored = Maybe.error(IllegalStateException("store"))
        // A failed refresh renders only the refresh error, with no loading state before it.
        view.refreshes.onNext(Unit)
        assertEquals(listOf(FavoritesProductsViewModel.refreshError(generic)), view.rendered)
    }

    @Test
    fun aFailedRetryKeepsTheRetryingStateUntilTheDelayHasPassed() {
        stored = Maybe.error(IllegalStateException("store"))
        view.retries.onNext(Unit)
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(FavoritesProductsViewModel.retrying()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(FavoritesProductsViewModel.retrying(), FavoritesProductsViewModel.error(generic)), view.rendered)
    }

    @Test
    fun openingAProductDropsTheHolderImageFirstThenOpensItUnderItsCategory() {
        view.opens.onNext(FavoritesProductsApi.OpenProductData("P-1", null, null))
        // Deleting the holder image is recorded before the category lookup, and the looked-up
        // "laptops" becomes the category extra.
        assertEquals(listOf("holder image dropped", "category looked up"), calls)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, started.component?.className)
        assertEquals("laptops", started.getStringExtra("extra_category_id"))
        assertEquals("P-1", started.getStringExtra("extra_product_id"))
    }

    private fun product(id: String, purchasable: Boolean) = Product(id = id, brand = null, name = id, count = 1,
        model = null, variant = null, category = null, summary = null, isAvailable = true, price = null,
        isFeatured = false, isPurchasable = purchasable, dateLastUpdated = Date(0), status = null, releaseDate = null)

    private class TestView : FavoritesProductsApi {
        val favorites = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val opens = PublishSubject.create<FavoritesProductsApi.OpenProductData>()
        val rendered = mutableListOf<FavoritesProductsViewModel>()
        override fun observeFavorites() = favorites
        // Refresh events are fed through observeSnackMessages and retry events through
        // observeLoadingState.
        override fun observeSnackMessages() = refreshes
        override fun observeLoadingState() = retries
        override fun observeOpenProduct() = opens
        override fun render(viewModel: FavoritesProductsViewModel) {
            rendered += viewModel
        }
    }
}
