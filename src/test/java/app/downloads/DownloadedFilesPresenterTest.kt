/*
 * Drives DownloadedFilesPresenter through its view's event subjects under Robolectric. It checks
 * the view states the presenter renders, the repository writes it triggers and the activities it
 * starts. Each repository is built from a lambda that answers calls by method name, so any call a
 * test does not expect throws UnsupportedOperationException and fails that test. The flags
 * connected and oldDatabaseFound are read when a call is made, so a test sets them before it
 * emits. The presenter is attached in init, and each test pushes one event or a short sequence,
 * then asserts on rendered, calls or the started intent.
 */
package app.downloads

import android.graphics.Bitmap
import app.catalog.Category
import app.catalog.MediaType
import app.catalog.Podcast
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import app.usecase.AutoLoginCheckUseCase
import app.usecase.PodcastListLoader
import app.usecase.PodcastUseCase
import app.usecase.ProductListUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SetPodcastFavorite
import app.usecase.SetProductSynchronized
import app.usecase.StoreImageSaveUseCase
import app.usecase.SyncDownloadedFiles
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.GenericRepository
import data.remote.ListRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class DownloadedFilesPresenterTest {

    /**
     * An empty subclass gives Robolectric a concrete ABaseActivity to build, and that activity is
     * handed to the router, push manager and error mapper.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The expected message for a NoConnectedException, read from the same resources the
     * ErrorMessageMapper receives, so the assertions never hard-code the text.
     */
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Handed to the presenter as its delay scheduler; a TestScheduler's clock moves only on
     * advanceTimeBy, which lets the retry test see the state before the delay ends.
     */
    private val delays = TestScheduler()
    private var connected = true
    private var oldDatabaseFound = false
    /**
     * An ordered log of write calls across all repositories; tests compare it whole, so an extra
     * or a missing write fails them.
     */
    private val calls = mutableListOf<String>()

    /**
     * The only featured product; the category also holds p2 with isFeatured false, and the load
     * test expects only this one in the content.
     */
    private val kept = product("p1", featured = true)
    /**
     * Episode 1 is downloaded and episode 2 is not, which the podcast delete test relies on.
     */
    private val episodes = listOf(podcast("1", downloaded = true), podcast("2", downloaded = false))

    /**
     * Only observeCategories and updateProduct are answered; updateProduct logs its arguments
     * joined by comma and space, so a call with p1, c and false reads "updateProduct p1, c,
     * false".
     */
    private val products = standIn<ProductRepository> { name, args ->
        when (name) {
            "observeCategories" -> Maybe.just(listOf(Category("c", "Laptops", 2, null, true, Date(0), 1, emptyList(),
                listOf(kept, product("p2", featured = false)))))
            "updateProduct" -> Completable.fromAction { calls += "updateProduct ${args.joinToString()}" }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * getLists fails with NoConnectedException while connected is false. observeList looks up the
     * episode by the id in args[0], and first throws NoSuchElementException for an unknown id.
     * setFavorite and updateProduct log the method name with the podcast id.
     */
    private val podcasts = standIn<ListRepository> { name, args ->
        when (name) {
            "getLists" -> if (connected) Single.just(episodes) else Single.error(NoConnectedException())
            "observeList" -> Maybe.just(episodes.first { it.id == args[0] })
            "setFavorite", "updateProduct" -> Completable.fromAction { calls += "$name ${(args[0] as Podcast).id}" }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * removeOldDatabase reports oldDatabaseFound; the not-logged-in test sets it true and expects
     * the splash instead of content.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "removeOldDatabase" -> Single.just(oldDatabaseFound)
            "getToken" -> Single.just("token")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every image call, whatever its name, completes and logs only the method name, which is how
     * the product click test sees "deleteById".
     */
    private val images = standIn<GenericRepository<Bitmap>> { name, _ -> Completable.fromAction { calls += name } }

    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val listProducts = ProductListUseCase(products, scheduler, logger)
    /**
     * listProducts and synchronize go to the presenter directly and also into SyncDownloadedFiles,
     * so both paths share the same product repository.
     */
    private val synchronize = SetProductSynchronized(products, scheduler, logger)
    private val presenter = DownloadedFilesPresenter(listProducts, synchronize,
        SyncDownloadedFiles(listProducts, synchronize, scheduler, logger), PodcastListLoader(podcasts, refresh, scheduler, logger),
        SetPodcastFavorite(podcasts, refresh, scheduler, logger), PodcastUseCase(podcasts, refresh, scheduler, logger),
        PushManager(activity), AutoLoginCheckUseCase(settings, scheduler, logger), DownloadsRouter(activity), delays,
        StoreImageSaveUseCase(images, scheduler, logger), ErrorMessageMapper(activity, Gson()))

    /**
     * Each input is a PublishSubject that the tests emit on, and render only appends, so
     * assertions see every state in order. logoutRequests returns loads, so that is the subject
     * the load tests push.
     */
    private val view = object : DownloadedFilesView {
        val productClicks = PublishSubject.create<NavigationEvent>()
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val podcastClicks = PublishSubject.create<PodcastRequest>()
        val productDeletes = PublishSubject.create<Product>()
        val podcastDeletes = PublishSubject.create<Podcast>()
        val rendered = mutableListOf<DownloadedFilesViewModel>()
        override fun productClicks() = productClicks
        override fun logoutRequests() = loads
        override fun retryRequests() = retries
        override fun refreshRequests() = refreshes
        override fun podcastClicks() = podcastClicks
        override fun deleteProductRequests() = productDeletes
        override fun deletePodcastRequests() = podcastDeletes
        override fun render(viewModel: DownloadedFilesViewModel) { rendered += viewModel }
    }

    /**
     * Attaching before any test body subscribes the presenter to the subjects before the first
     * onNext, since a PublishSubject drops events sent before a subscription.
     */
    init {
        presenter.attach(view)
    }

    @Test
    fun loadForALoggedUserShowsLoadingThenTheFeaturedProductsAndThePodcasts() {
        view.loads.onNext(Unit)

        // Loading comes first, then content with only the featured product and both episodes,
        // whether downloaded or not.
        assertEquals(listOf(DownloadedFilesViewModel.createLoading(), DownloadedFilesViewModel.createContent(
            DownloadedFilesViewModel.DownloadedFilesData(listOf(kept), episodes))), view.rendered)
    }

    @Test
    fun loadForAUserNotLoggedOpensTheSplashAndFinishesInsteadOfRendering() {
        oldDatabaseFound = true
        view.loads.onNext(Unit)

        // nextStartedActivity gives the intent of the last startActivity; the test also expects
        // the activity to be finishing and nothing rendered.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(emptyList<DownloadedFilesViewModel>(), view.rendered)
    }

    @Test
    fun failedRefreshShowsASnack() {
        connected = false
        // With connected false the podcast list fails, and the refresh path is expected to render
        // a single refresh error with no loading state before it.
        view.refreshes.onNext(Unit)

        assertEquals(listOf(DownloadedFilesViewModel.createRefreshError(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        // Right after the retry only the retry loading state is shown, although the failure has
        // already happened, because the error waits on delays.
        assertEquals(listOf(DownloadedFilesViewModel.createRetryLoading()), view.rendered)

        // One second on the test clock releases the held error.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(DownloadedFilesViewModel.createRetryLoading(), DownloadedFilesViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun deletingAProductClearsItsSynchronizedFlagInItsCategory() {
        view.productDeletes.onNext(kept)

        // The delete writes updateProduct with the product id, its category id c and false, and
        // nothing else.
        assertEquals(listOf("updateProduct p1, c, false"), calls)
    }

    @Test
    fun deletingAPodcastReachesTheStoreOnlyWhenItIsDownloaded() {
        // Episode 2 is not downloaded, so deleting it is expected to write nothing; deleting
        // episode 1 yields only setFavorite, never updateProduct.
        view.podcastDeletes.onNext(episodes[1])
        view.podcastDeletes.onNext(episodes[0])

        assertEquals(listOf("setFavorite 1"), calls)
    }

    @Test
    fun productClickDropsTheHolderImageThenOpensTheProduct() {
        view.productClicks.onNext(NavigationEvent("c", "p1", false, null, null))

        // The image delete is logged, and the product id travels in the extra_product_id extra of
        // the started intent.
        assertEquals(listOf("deleteById"), calls)
        assertEquals("p1", shadowOf(activity).nextStartedActivity.getStringExtra("extra_product_id"))
    }

    /**
     * Builds a product in category c with a Date(0) update time; only id and isFeatured vary
     * between calls.
     */
    private fun product(id: String, featured: Boolean) = Product(id, "c", "Laptop $id", 0, null, null, null, null, true,
        price = null, isFeatured = featured, isPurchasable = false, dateLastUpdated = Date(0), status = null, releaseDate = null)

    /**
     * Builds an audio episode in which only the id and the downloaded flag vary.
     */
    private fun podcast(id: String, downloaded: Boolean) = Podcast(id, "Music", "", LocalDateTime.of(2020, 1, 1, 0, 0), "", "",
        MediaType.AUDIO, "Episode $id", "0", 0, "0", 0, false, false, null, "", "", "", null, null, null, downloaded, Date(0), emptyList())
}
