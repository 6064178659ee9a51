/*
 * Checks FavoritesPresenter against its view under Robolectric: each test emits on one of
 * TestView's subjects, then compares the FavoritesState values the view received or reads the
 * intent the router started. Repositories are lambdas that answer by method name. The account and
 * categories vars are read at call time, so a test swaps in an empty or failing source before it
 * emits. init resets the push library, seeds two unread message ids and attaches the presenter,
 * and release disposes the presenter after each test.
 */
package app.favorites

import android.content.Context
import app.catalog.Account
import app.catalog.Category
import app.catalog.Favorites
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.usecase.CachedAccountUseCase
import app.usecase.ProductsAndCategories
import app.usecase.SupplyDocumentsLoader
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import data.remote.AccountRepository
import data.remote.ProductRepository
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * The expected text for errors that have no specific mapping here, such as an
     * IllegalStateException or a missing account.
     */
    private val generic = activity.getString(R.string.error_generic)
    /**
     * P-1 is purchasable and its copy P-2 is not; the load test expects only P-1 in the content.
     */
    private val printer = Product(id = "P-1", brand = null, name = "P-1", count = 1, model = null, variant = null,
        category = null, summary = null, isAvailable = true, price = null, isFeatured = false, isPurchasable = true,
        dateLastUpdated = Date(0), status = null, releaseDate = null)
    private val inks = Category("C-1", "Inks", 3, null, true, Date(0), 1, emptyList())
    private val manual = AssetDocument("D-1", "Manual", "https://docs/d1", null, false, null, null, false, "0", "0", false)
    private var account: Maybe<Account> = Maybe.just(Account("U-7", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false,
        null, null, null, null, null))
    /**
     * C-2 is a copy of inks with isVisible false; the expected content keeps only inks.
     */
    private var categories: Maybe<List<Category>> = Maybe.just(listOf(inks, inks.copy(id = "C-2", isVisible = false)))
    /**
     * Collects the id passed to getAssetDocuments; the load test expects the account id U-7, asked
     * for once.
     */
    private val suppliesAskedFor = mutableListOf<String>()

    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "observeAccount") account else throw UnsupportedOperationException(name)
    }
    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "observeAllProducts" -> Maybe.just(listOf(printer, printer.copy(id = "P-2", isPurchasable = false)))
            "observeCategories" -> categories
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val supplies = standIn<SupplyRepository> { name, args ->
        if (name == "getAssetDocuments") Single.just(listOf(manual)).also { suppliesAskedFor += args[0] as String }
        else throw UnsupportedOperationException(name)
    }
    /**
     * A TestScheduler given to the presenter; its clock moves only on advanceTimeBy, which lets
     * the retry test check the state at 999 ms and again at 1000 ms.
     */
    private val clock = TestScheduler()
    private val presenter = FavoritesPresenter(ProductsAndCategories(products, scheduler, logger),
        SupplyDocumentsLoader(supplies, scheduler, logger), CachedAccountUseCase(accounts, scheduler, logger),
        PushManager(activity), FavoritesRouter(activity, AnalyticsTracker(activity, activity.getSharedPreferences("t", 0))),
        clock, ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    init {
        // Clears UAirship's static instance field by reflection, so the automaticTakeOff on the
        // next line starts each test from no instance.
        UAirship::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Autopilot.automaticTakeOff(activity.applicationContext)
        // Writes two unread message ids into the push library's preferences, matching the unread
        // count of 2 that the load test expects.
        activity.applicationContext.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE).edit()
            .putStringSet("com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS", setOf("m1", "m2")).commit()
        // Attached last, after takeoff and seeding, so the presenter subscribes to the subjects
        // before any test emits.
        presenter.attach(view)
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun loadShowsLoadingThenTheShownFavoritesTheAccountsSuppliesAndTheUnreadCount() {
        // load backs backTrigger, so this emission reaches the presenter on that trigger.
        view.load.onNext(Unit)
        assertEquals(listOf(FavoritesState.ofLoading(), FavoritesState.ofContent(Favorites(listOf(printer), listOf(inks)),
            listOf(manual), 2)), view.rendered)
        assertEquals(listOf("U-7"), suppliesAskedFor)
    }

    @Test
    fun aMissingAccountShowsTheErrorScreen() {
        // An empty Maybe means no stored account; the test expects the generic error after loading
        // rather than an empty content screen.
        account = Maybe.empty()
        view.load.onNext(Unit)
        assertEquals(listOf(FavoritesState.ofLoading(), FavoritesState.ofError(generic)), view.rendered)
    }

    @Test
    fun aFailedSwipeRefreshShowsASnackWithoutALoadingState() {
        categories = Maybe.error(IllegalStateException("store"))
        // swipe backs retryTrigger; with categories failing, the only state rendered is a snack
        // with the generic message.
        view.swipe.onNext(Unit)
        assertEquals(listOf(FavoritesState.ofSnackMessage(generic)), view.rendered)
    }

    @Test
    fun aFailedRetryKeepsTheRetryStateUntilTheDelayHasPassed() {
        categories = Maybe.error(IllegalStateException("store"))
        // retryButton backs refreshTrigger. The error is held on clock: at 999 ms only the retry
        // state exists, and the last 1 ms releases the error, so the delay is exactly 1000 ms.
        view.retryButton.onNext(Unit)
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(FavoritesState.ofRetry()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(FavoritesState.ofRetry(), FavoritesState.ofError(generic)), view.rendered)
    }

    @Test
    fun aCategoryClickOpensThatCategory() {
        view.categoryClicks.onNext(inks)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component?.className)
        assertEquals("C-1", started.getStringExtra("extra_category_id"))
        assertEquals("Inks", started.getStringExtra("extra_category_name"))
    }

    @Test
    fun aSupplyClickOpensTheFavoriteSuppliesWithTheClickedList() {
        view.supplyClicks.onNext(listOf(manual))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesSuppliesActivity::class.java.name, started.component?.className)
        // The documents arrive as one serialized string in extra_docs; checking for the quoted id
        // keeps the test independent of field order.
        assertTrue(started.getStringExtra("extra_docs")!!.contains("\"D-1\""))
    }

    /**
     * The field names and the triggers they back differ: load backs backTrigger, retryButton backs
     * refreshTrigger and swipe backs retryTrigger, and the tests emit on the field names.
     */
    private class TestView : FavoritesView {
        val load = PublishSubject.create<Unit>()
        val retryButton = PublishSubject.create<Unit>()
        val swipe = PublishSubject.create<Unit>()
        override val backTrigger = load
        override val refreshTrigger = retryButton
        override val retryTrigger = swipe
        override val backClicks = PublishSubject.create<Unit>()
        override val supplyClicks = PublishSubject.create<List<AssetDocument>>()
        override val categoryClicks = PublishSubject.create<Category>()
        val rendered = mutableListOf<FavoritesState>()
        override fun render(viewModel: FavoritesState) {
            rendered += viewModel
        }
    }
}
