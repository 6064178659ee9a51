/*
 * Checks how CategoryPresenter turns the view's filter, selection, compare and connection streams
 * into recorded CategoryViewModel renders. Each test attaches the presenter itself, and the @After
 * step disposes it. The page field is read whenever retrieveProducts is answered, so a test can
 * make the first load succeed and a later one fail. The real use-case chain is built over
 * repositories whose calls are answered by name. Retry delays run on a TestScheduler, so each
 * error appears only after the test advances it by a second.
 */
package app.category

import android.graphics.Bitmap
import app.catalog.Product
import app.catalog2.Sku
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.product.NavigationEvent
import app.usecase.CategoryProductsLoader
import app.usecase.CountProducts
import app.usecase.ProductCategoryUseCase
import app.usecase.ProductsByCategoryUseCase
import app.usecase.ProductsConnectionStatus
import app.usecase.ProductsUseCase
import app.usecase.ProductsWithCacheUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.StoreImageSaveUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.GenericRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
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

/**
 * Two string pairs, the shape compareProductFlow and compareButtonFlow carry; the value with all
 * strings empty stands for no selection in the connection test.
 */
private typealias Selection = Pair<Pair<String, String>, Pair<String, String>>

@RunWith(RobolectricTestRunner::class)
class CategoryPresenterTest {

    // Built but not created; it serves as the context for strings, preferences and navigation.
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    // The message ErrorMessageMapper is expected to give for the IllegalStateException thrown
    // through page.
    private val generic = activity.getString(R.string.error_generic)
    private val supply = "supplyCategory"
    // sold has one Sku and bare has none. The supply page test expects only sold, named "b", to be
    // shown.
    private val sold = product("b", listOf(Sku("s", "s", "s", "ok", null, null)))
    private val bare = product("a", emptyList())
    // Read again on every retrieveProducts call, so reassigning it between two events changes only
    // the later load.
    private var page: Single<List<Product>> = Single.just(listOf(sold, bare))

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    // getCachedProducts is empty, so there is never a cached list to render before the remote
    // page.
    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getCachedProducts" -> Maybe.empty<List<Product>>()
            "saveProducts" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    // getSupplyTotal answers 7 regardless of the page, so nbProducts is 7 even when only one
    // product survives the Sku filter.
    private val supplies = standIn<SupplyRepository> { name, _ ->
        when (name) {
            "retrieveProducts" -> page
            "getSupplyTotal" -> Single.just(7)
            else -> throw UnsupportedOperationException(name)
        }
    }
    // Every call throws, so the tests below succeed only as long as none of them reaches the image
    // store.
    private val images = standIn<GenericRepository<Bitmap>> { name, _ -> throw UnsupportedOperationException(name) }
    private val token = RefreshTokenUseCase(settings, scheduler, logger)
    private val clock = TestScheduler()
    // One RefreshTokenUseCase, token, is shared by the three use cases that take one, along with
    // the single settings and products answers.
    private val presenter = CategoryPresenter(
        ProductCategoryUseCase(products, ProductsWithCacheUseCase(products, settings, token, scheduler, logger), scheduler, logger),
        ProductsConnectionStatus(products, scheduler, logger),
        ProductsUseCase(products, supplies, settings, CategoryProductsLoader(products, settings, token, scheduler, logger),
            token, scheduler, logger),
        CountProducts(products, supplies, settings, token, scheduler, logger),
        ProductsByCategoryUseCase(products, scheduler, logger),
        PushManager(activity),
        StoreImageSaveUseCase(images, scheduler, logger),
        ProductNavigator(activity, Gson(), AnalyticsTracker(activity, activity.getSharedPreferences("t", 0))),
        clock,
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    // Runs after every test, including those that fail partway.
    @After
    fun release() = presenter.dispose()

    @Test
    fun supplyPageDropsProductsWithoutSkusAndShowsTheFilteredCount() {
        presenter.attach(view)
        // A null filter list; the first render must be loadingWithFilters rather than plain
        // loading.
        view.filterFlow.onNext(Triple(supply, false, null))
        assertEquals(CategoryViewModel.factory.loadingWithFilters(), view.rendered.first())
        val shown = view.rendered.last()
        assertEquals(listOf("b"), shown.products?.map { it.id })
        assertEquals(7, shown.nbProducts)
        // With 7 reported against a single shown product, the show-more flag is expected to be on.
        assertEquals(true, shown.enableShowMore)
    }

    @Test
    fun failedLoadEndsInTheErrorState() {
        page = Single.error(IllegalStateException("down"))
        presenter.attach(view)
        view.filterFlow.onNext(Triple(supply, false, null))
        assertEquals(listOf(CategoryViewModel.factory.loadingWithFilters(), CategoryViewModel.factory.errorWith(generic)),
            view.rendered)
    }

    @Test
    fun failedRefreshShowsASnackInsteadOfTheErrorState() {
        presenter.attach(view)
        view.filterFlow.onNext(Triple(supply, false, null))
        // Set only after the first load has rendered, so just the compareFlow reload fails. That
        // reload ends as a refreshError snack instead of the error state.
        page = Single.error(IllegalStateException("down"))
        view.compareFlow.onNext(Pair(supply, false))
        assertEquals(CategoryViewModel.factory.refreshError(generic), view.rendered.last())
    }

    @Test
    fun failedRetryKeepsTheRetryStateUntilTheDelayHasPassed() {
        page = Single.error(IllegalStateException("down"))
        presenter.attach(view)
        // selectionFlow acts as the retry path here: the plain loading state is rendered at once,
        // and errorWith follows only after a one-second advance of clock.
        view.selectionFlow.onNext(Pair(supply, false))
        assertEquals(listOf(CategoryViewModel.factory.loading()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(CategoryViewModel.factory.errorWith(generic), view.rendered.last())
    }

    @Test
    fun losingTheConnectionHidesTheCompareButtonAndClearsTheSelection() {
        // The cleared selection expected once the connection drops: both pairs made of empty
        // strings.
        val none = Pair(Pair("", ""), Pair("", ""))
        presenter.attach(view)
        view.compareProductFlow.onNext(Pair(Pair("1", "a"), Pair("2", "b")))
        view.showButtonFlow.onNext(false)
        assertEquals(CategoryViewModel.factory.buttonState(false, none), view.rendered.last())
    }

    // Only id, name and skus differ between products; the other fields are fixed so that
    // comparisons depend on those alone.
    private fun product(id: String, skus: List<Sku>) = Product(id = id, brand = null, name = id, count = 1, model = null,
        variant = null, category = null, summary = null, isAvailable = true, price = null, isFeatured = false,
        isPurchasable = true, dateLastUpdated = Date(0), status = null, releaseDate = null, skus = skus)

    // Records renders and ignores openIntent; subjects the tests never emit on stay silent.
    private class TestView : CategoryActions {
        override val filterFlow = PublishSubject.create<Triple<String, Boolean, List<Filter>?>>()
        override val selectionFlow = PublishSubject.create<Pair<String, Boolean>>()
        override val compareFlow = PublishSubject.create<Pair<String, Boolean>>()
        override val compareProductFlow = PublishSubject.create<Selection>()
        override val addFlow = PublishSubject.create<Pair<String, Boolean>>()
        override val titleFlow = PublishSubject.create<String>()
        override val showButtonFlow = PublishSubject.create<Boolean>()
        override val clearFlow = PublishSubject.create<Pair<String, Boolean>>()
        override val compareButtonFlow = PublishSubject.create<Selection>()
        override val navigationFlow = PublishSubject.create<NavigationEvent>()
        override val filterStateFlow = PublishSubject.create<Triple<String, Boolean, List<Filter>>>()
        val rendered = mutableListOf<CategoryViewModel>()
        override fun openIntent(intent: android.content.Intent) {}
        override fun render(viewModel: CategoryViewModel) {
            rendered += viewModel
        }
    }
}
