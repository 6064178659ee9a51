/*
 * Tests HeadingsPresenter under Robolectric by emitting on the view's three string subjects and
 * comparing the HeadingsViewModel list rendered. The cart repository lambda answers fetch, store
 * and observe calls: stored holds the saved headings, and connected switches the fetch path to
 * failure. The push library takes off when the activity is built, and unread writes message ids
 * into its inbox preferences. release disposes the presenter and empties the unread set after each
 * test.
 */
package app.headings

import android.content.SharedPreferences
import app.catalog.Heading
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.ui.common.LoadingState
import app.usecase.DashboardHeadingsUseCase
import app.usecase.GetProductCategories
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.dashboard.headings.HeadingsActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import data.remote.CartRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeadingsPresenterTest {

    /**
     * Takeoff happens at construction so that MessageCenter.shared() can be reached by unread,
     * which runs before attach.
     */
    private val activity = Robolectric.buildActivity(HeadingsActivity::class.java).get()
        .also { Autopilot.automaticTakeOff(it.applicationContext) }
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val news = Heading("news", "News", "#000", "#111", "#222", false)
    private val mine = Heading("myproducts", "Mine", "#919bfa", "#919bfa", "#edeffd", false)
    /**
     * Returned by isConnected; the failure tests set it false and expect the offline message.
     */
    private var connected = true
    /**
     * Null until addItems runs; after that, the observe call returns what was stored.
     */
    private var stored: List<Heading>? = null

    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * fetchItemsFor always yields news and addItems replaces stored. observeCartItems uses
     * Maybe.defer so stored is read at subscription time, giving an empty Maybe before anything
     * was saved.
     */
    private val cart = standIn<CartRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "fetchItemsFor" -> Single.just(listOf(news))
            "addItems" -> Completable.fromAction { stored = (args[0] as List<*>).map { it as Heading } }
            "observeCartItems" -> Maybe.defer { stored?.let { Maybe.just(it) } ?: Maybe.empty() }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * The same GetProductCategories instance goes to the headings use case and to the presenter,
     * so both read the same stored headings.
     */
    private val cached = GetProductCategories(cart, scheduler, logger)
    /**
     * A TestScheduler for the presenter's delays; it moves only on advanceTimeBy.
     */
    private val clock = TestScheduler()
    private val presenter = HeadingsPresenter(
        DashboardHeadingsUseCase(cart, settings, cached, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        cached, PushManager(activity), clock, ErrorMessageMapper(activity, Gson()))
    /**
     * headerUrl, headerLink and headerTitle return the loads, retries and refreshes subjects, and
     * the tests emit through that wiring.
     */
    private val view = object : HeadingsContract {
        val loads = PublishSubject.create<String>()
        val retries = PublishSubject.create<String>()
        val refreshes = PublishSubject.create<String>()
        val rendered = mutableListOf<HeadingsViewModel>()
        override fun headerUrl() = loads
        override fun headerLink() = retries
        override fun headerTitle() = refreshes
        override fun render(viewModel: HeadingsViewModel) {
            rendered += viewModel
        }
    }

    @After
    fun release() {
        presenter.dispose()
        // Empties the unread set so the next test starts at zero.
        unread()
    }

    @Test
    fun loadShowsTheFetchedHeadingsWithTheUnreadCountThenTheCachedOnesAsPending() {
        // Two unread ids, which the expected states carry as a count of 2.
        unread("m1", "m2")
        presenter.attach(view)
        view.loads.onNext("Mine")
        val headings = listOf(mine, news)
        // The fetched headings with the unread count come first, with mine before news, then a
        // loading state, then the same headings marked LOADING.
        assertEquals(listOf(HeadingsViewModel.loaded(headings, 2), HeadingsViewModel.createLoading(),
            HeadingsViewModel.loaded(headings, 2).copy(loadingState = LoadingState.LOADING)), view.rendered)
    }

    @Test
    fun failedLoadEndsInTheErrorStateAlone() {
        connected = false
        presenter.attach(view)
        view.loads.onNext("Mine")
        // A failed load renders only the error, with no loading state first.
        assertEquals(listOf(HeadingsViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun failedRefreshOnlyShowsASnack() {
        connected = false
        presenter.attach(view)
        view.refreshes.onNext("Mine")
        assertEquals(listOf(HeadingsViewModel.refreshError(offline)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateForASecondBeforeTheError() {
        connected = false
        presenter.attach(view)
        view.retries.onNext("Mine")
        // At 999 ms only the retry state exists; one more millisecond releases the error, so the
        // delay is one second.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(HeadingsViewModel.retrying()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(HeadingsViewModel.retrying(), HeadingsViewModel.createError(offline)), view.rendered)
    }

    private fun unread(vararg ids: String) {
        // Reads the inbox's private preferences field by reflection and replaces the unread id set
        // stored in it.
        val preferences = Inbox::class.java.getDeclaredField("preferences")
            .apply { isAccessible = true }.get(MessageCenter.shared().inbox) as SharedPreferences
        preferences.edit().putStringSet("com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS", ids.toSet()).commit()
    }
}
