/*
 * Tests HomePresenter under Robolectric. A refresh emission is expected to load the account, plus
 * its badges when the emitted flag is true. A tap on the guest subject either opens sign-up or
 * signs out, depending on the loaded account. account and signOut are read on each call, so a test
 * swaps in a failure or a guest before emitting. signOuts counts only sign-outs that completed,
 * and badgeEvents records the first argument of each badge fetch. The presenter is attached in
 * init, after the push library takes off.
 */
package app.home

import app.catalog.Account
import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.usecase.CachedAccountUseCase
import app.usecase.ConstantFalse
import app.usecase.GetChallenges
import app.usecase.LoginCompletableUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import data.remote.AccountRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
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
class HomePresenterTest {

    /**
     * An empty subclass so Robolectric can build a concrete ABaseActivity for the router and the
     * mapper.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)

    /**
     * Badge b1, which the refresh-with-badges test expects unchanged in the rendered model.
     */
    private val badge = Badge("b1", "Super user", "", true, 5, 1, "icon", "#fff", null)
    private var account: Maybe<Account> = Maybe.just(account(isGuest = false))
    private var signOut: Completable = Completable.complete()
    private var signOuts = 0
    private val badgeEvents = mutableListOf<Any?>()

    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "observeAccount") account else throw UnsupportedOperationException(name)
    }
    /**
     * disableNotifications returns the current signOut with a counter on completion, so a failing
     * sign-out leaves signOuts at 0.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "disableNotifications") signOut.doOnComplete { signOuts++ } else throw UnsupportedOperationException(name)
    }
    /**
     * isConnected answers true; fetchOrdersBetween returns the badge list and records its first
     * argument, which the badge test expects to be "super_user".
     */
    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(listOf(badge)).also { badgeEvents += args[0] }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The same tracker goes to the presenter and to the router.
     */
    private val tracker = AnalyticsTracker(activity, activity.getSharedPreferences("analytics", 0))
    private val presenter = HomePresenter(CachedAccountUseCase(accounts, scheduler, logger),
        ConstantFalse(accounts, scheduler, logger), LoginCompletableUseCase(settings, scheduler, logger),
        GetChallenges(orders, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        PushManager(activity), tracker, HomeRouter(activity, tracker), ErrorMessageMapper(activity, Gson()))

    /**
     * observeAccount returns a new subject on every call that never emits, and showBadgeCount does
     * nothing; guest clicks and refreshes come from the two kept subjects.
     */
    private val view = object : HomeView {
        val refreshes = PublishSubject.create<Boolean>()
        val guestClicks = PublishSubject.create<Unit>()
        val rendered = mutableListOf<HomeViewModel>()
        override fun showBadgeCount(count: Int) {}
        override fun observeAccount() = PublishSubject.create<Unit>()
        override fun observeGuestClicks() = guestClicks
        override fun observeRefresh() = refreshes
        override fun render(viewModel: HomeViewModel) { rendered += viewModel }
    }

    init {
        // Takeoff runs before attach, so it is done before the presenter subscribes.
        Autopilot.automaticTakeOff(activity.applicationContext)
        presenter.attach(view)
    }

    @Test
    fun refreshWithBadgesRendersTheAccountWithItsSuperUserBadges() {
        // true asks for badges: one model with the account and the badge, and one fetch recorded.
        view.refreshes.onNext(true)

        assertEquals(listOf(HomeViewModel.create(account(isGuest = false), listOf(badge))), view.rendered)
        assertEquals(listOf("super_user"), badgeEvents)
    }

    @Test
    fun refreshWithoutBadgesDoesNotAskForThem() {
        // false skips the badge fetch entirely.
        view.refreshes.onNext(false)

        assertEquals(listOf(HomeViewModel.create(account(isGuest = false), emptyList())), view.rendered)
        assertEquals(emptyList<Any?>(), badgeEvents)
    }

    @Test
    fun failedAccountLoadShowsTheMappedErrorAndTheAccountRowDoesNothing() {
        account = Maybe.error(NoConnectedException())
        view.refreshes.onNext(false)
        // After a failed load the tap is expected to do nothing: no intent is started and there is
        // no sign-out.
        view.guestClicks.onNext(Unit)

        assertEquals(listOf(HomeViewModel.createError(offline)), view.rendered)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, signOuts)
    }

    @Test
    fun guestTapOpensSignUpWithoutSigningOut() {
        account = Maybe.just(account(isGuest = true))
        view.refreshes.onNext(false)
        view.guestClicks.onNext(Unit)

        // A guest tap renders the sign-up route and opens LoginHPActivity, leaving the activity
        // running and signOuts at 0.
        assertEquals(HomeViewModel.createRouteToSignUp(), view.rendered.last())
        assertEquals(LoginHPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(activity.isFinishing)
        assertEquals(0, signOuts)
    }

    @Test
    fun accountTapSignsOutAndReturnsToLogin() {
        view.refreshes.onNext(false)
        view.guestClicks.onNext(Unit)

        // drop(1) skips the refresh's account model; the tap then renders loading and logged out,
        // counts one sign-out, opens LoginActivity and finishes.
        assertEquals(listOf(HomeViewModel.createLoading(), HomeViewModel.createLoggedOut()), view.rendered.drop(1))
        assertEquals(1, signOuts)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedSignOutShowsTheMappedErrorAndStays() {
        signOut = Completable.error(NoConnectedException())
        view.refreshes.onNext(false)
        view.guestClicks.onNext(Unit)

        // A failing sign-out maps NoConnectedException to the offline message and starts nothing.
        assertEquals(listOf(HomeViewModel.createLoading(), HomeViewModel.createError(offline)), view.rendered.drop(1))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theTapFollowsTheLatestLoadedAccount() {
        account = Maybe.just(account(isGuest = true))
        view.refreshes.onNext(false)
        account = Maybe.just(account(isGuest = false))
        view.refreshes.onNext(false)
        // The second refresh replaced the guest with a regular account, so the tap must sign out;
        // the second nextStartedActivity being null shows that sign-up was not opened as well.
        view.guestClicks.onNext(Unit)

        assertEquals(HomeViewModel.createLoggedOut(), view.rendered.last())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Builds an account in which only the guest flag varies.
     */
    private fun account(isGuest: Boolean) = Account("1", "jo@company.example", "Doe", "Jo", 10, "#fff", 1, isGuest,
        false, null, false, null, null, null)
}
