/*
 * Drives AccountPresenter through a view whose intent streams are PublishSubjects and whose render
 * calls are recorded in order. The lambdas below answer each repository call by its name. Each
 * time a call is answered, the lambdas read the mutable fields remote and token, so a test
 * reassigns them before emitting an intent to choose the success, failure or logged-out path. Each
 * assertion follows its onNext directly, which relies on the work finishing on the calling thread.
 * The retry delay runs on a TestScheduler instead, and its time moves only when the test advances
 * it. Navigation is checked through the Robolectric shadow of the activity given to
 * AccountNavigator.
 */
package account

import app.catalog.Account
import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.ui.common.LoadingState
import app.usecase.AccountFromFileUseCase
import app.usecase.AccountUseCase
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.GetChallenges
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountPresenterTest {

    /**
     * A concrete subclass, so Robolectric can build an activity of the ABaseActivity type that
     * AccountNavigator is given.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The text ErrorMessageMapper is expected to produce for NoConnectedException in every failure
     * test below.
     */
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Handed to the presenter as its delay scheduler: with a failed retry, the error render waits
     * until advanceTimeBy moves this clock.
     */
    private val delays = TestScheduler()

    private val stored = account("stored")
    private val fresh = account("fresh")
    private val selfie = Badge("b1", "Selfie genius", "", true, 10, 1, "icon", "#000", null)
    /**
     * getAccount and uploadAvatar both return this field, so assigning Single.error once makes the
     * load, refresh, retry and avatar paths fail together.
     */
    private var remote: Single<Account> = Single.just(fresh)
    private var token = "access"

    /**
     * observeAccount always yields stored, whatever remote holds. Any name not listed throws, so
     * an unexpected repository call fails the test.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getAccount" -> remote
            "uploadAvatar" -> remote
            "updateAccount" -> Completable.complete()
            "observeAccount" -> Maybe.just(stored)
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * The one-badge list returned here is what shows up as badgesUnlocked after an avatar upload.
     */
    private val orders = standIn<OrderRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(listOf(selfie))
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * The same refresh instance feeds three of the use cases, so the token field steers all of
     * them at once.
     */
    private val presenter = AccountPresenter(AccountUseCase(accounts, refresh, scheduler, logger),
        CachedAccountUseCase(accounts, scheduler, logger), AccountFromFileUseCase(accounts, refresh, scheduler, logger),
        GetChallenges(orders, refresh, scheduler, logger), AutoLoginCheckUseCase(settings, scheduler, logger),
        AccountNavigator(activity), delays, ErrorMessageMapper(activity, Gson()))

    private val view = object : AccountContract {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val signUps = PublishSubject.create<Unit>()
        val images = PublishSubject.create<File>()
        val rendered = mutableListOf<AccountViewModel>()
        override fun initialLoad() = loads
        override fun retryClicks() = retries
        override fun refreshes() = refreshes
        override fun signUpClicks() = signUps
        override fun imageFileStream() = images
        override fun render(viewModel: AccountViewModel) { rendered += viewModel }
    }

    /**
     * The presenter attaches while the class is constructed, so every subject already has a
     * subscriber before a test emits; a PublishSubject drops items sent with no subscriber.
     */
    init {
        presenter.attach(view)
    }

    @Test
    fun loggedInLoadShowsTheStoredAccountAsPendingThenTheSavedOne() {
        view.loads.onNext(Unit)

        // The final state holds stored, not fresh, even though getAccount returns fresh: the saved
        // account is read back through observeAccount.
        assertEquals(listOf(AccountViewModel.createLoading(),
            AccountViewModel.createData(stored).copy(loadingState = LoadingState.LOADING),
            AccountViewModel.createData(stored)), view.rendered)
    }

    @Test
    fun loggedOutLoadOpensSplashAndClosesTheScreen() {
        // With an empty token the load renders nothing at all; the presenter only navigates away
        // and finishes the screen.
        token = ""
        view.loads.onNext(Unit)

        assertEquals(emptyList<AccountViewModel>(), view.rendered)
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        remote = Single.error(NoConnectedException())
        view.loads.onNext(Unit)

        assertEquals(AccountViewModel.createError(offline), view.rendered.last())
    }

    @Test
    fun failedRefreshBecomesAFeedbackSnack() {
        remote = Single.error(NoConnectedException())
        view.refreshes.onNext(Unit)

        // A refresh renders no loading state first, only the feedback snack.
        assertEquals(listOf(AccountViewModel.createErrorFeedback(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        remote = Single.error(NoConnectedException())
        view.retries.onNext(Unit)
        // Before the clock moves, only the retrying state has been rendered.
        assertEquals(listOf(AccountViewModel.createRetrying()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(AccountViewModel.createRetrying(), AccountViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun uploadedAvatarShowsTheAccountWithTheUnlockedBadges() {
        view.images.onNext(File("avatar.jpg"))

        // Unlike the initial load, the upload renders no intermediate LOADING copy of the data.
        assertEquals(listOf(AccountViewModel.createLoading(),
            AccountViewModel.createData(stored).copy(badgesUnlocked = listOf(selfie))), view.rendered)
    }

    @Test
    fun failedAvatarUploadBecomesAFeedbackSnack() {
        remote = Single.error(NoConnectedException())
        view.images.onNext(File("avatar.jpg"))

        assertEquals(listOf(AccountViewModel.createLoading(), AccountViewModel.createErrorFeedback(offline)), view.rendered)
    }

    @Test
    fun signUpTapOpensLoginAndKeepsTheScreen() {
        view.signUps.onNext(Unit)

        assertEquals("com.fenbenor.presentation.scenes.login.hp.LoginHPActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(activity.isFinishing)
    }

    /**
     * Only the id differs, so stored and fresh compare unequal while every other field matches.
     */
    private fun account(id: String) = Account(id, "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)
}
