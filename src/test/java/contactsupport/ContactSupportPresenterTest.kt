/*
 * Tests the contact support presenter with stub repositories that read the mutable fields
 * connected, token and ticket each time they are called, so a test sets them before sending its
 * event. The view's PublishSubjects stand in for user input. Each emission runs through the
 * loader, account, submit and auto-login use cases and ends either in a recorded render or in a
 * navigation seen through Robolectric shadows. Errors are compared with the no-connection string
 * from ErrorMessageMapper, and retry errors wait on the delays TestScheduler until a test advances
 * it.
 */
package contactsupport

import app.catalog.Account
import app.catalog.ContactSupport
import app.error.ErrorMessageMapper
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.ContactSupportSubmit
import app.usecase.RefreshTokenUseCase
import app.usecase.SupportInfoLoader
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactSupportPresenterTest {

    /**
     * Minimal subclass so Robolectric can build an ABaseActivity for the router and the error
     * mapper.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val delays = TestScheduler()

    private val info = ContactSupport(listOf(ContactSupport.Info("r1", "Europe", "FR")), emptyList())
    private val account = Account("1", "jo@doe.com", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)
    private val request = ContactSupportViewModel.ContactRequest("me@x.y", "Help", "Europe", "FR", "Broken", "bug")
    private var connected = true
    private var token = "access"
    /**
     * Read on each createCategory call. doOnComplete appends to sent only when the ticket
     * completes, so a failing ticket leaves sent empty.
     */
    private var ticket: Completable = Completable.complete()
    private val sent = mutableListOf<List<Any?>>()

    /**
     * connected is read when the stub is called, so setting it to false before the event makes the
     * connectivity check fail and yields the no-connection message.
     */
    private val categories = standIn<CategoryRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "fetchDetails" -> Single.just(info)
            "createCategory" -> ticket.doOnComplete { sent += args.toList() }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "getLocale" -> Single.just("en-US")
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "observeAccount") Maybe.just(account) else throw UnsupportedOperationException(name)
    }

    private val presenter = ContactSupportPresenter(
        SupportInfoLoader(categories, settings, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        CachedAccountUseCase(accounts, scheduler, logger), ContactSupportSubmit(categories, scheduler, logger),
        AutoLoginCheckUseCase(settings, scheduler, logger), ContactSupportRouter(activity), delays,
        ErrorMessageMapper(activity, Gson()))

    private val view = object : ContactSupportView {
        val submits = PublishSubject.create<ContactSupportViewModel.ContactRequest>()
        val logouts = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val forms = PublishSubject.create<Boolean>()
        val rendered = mutableListOf<ContactSupportViewModel>()
        override fun submitEvents() = submits
        override fun logoutClicks() = logouts
        override fun retryClicks() = retries
        override fun formCompletion() = forms
        override fun render(viewModel: ContactSupportViewModel) { rendered += viewModel }
    }

    /**
     * Attaching happens in init, after every property above is set. Kotlin runs initializers and
     * init blocks in textual order, so moving this block above view or presenter would pass a
     * null.
     */
    init {
        presenter.attach(view)
    }

    @Test
    fun loggedInLoadShowsTheFormWithTheAccountEmail() {
        // In these tests the load is driven through the logoutClicks stream.
        view.logouts.onNext(Unit)

        assertEquals(listOf(ContactSupportViewModel.createLoading(),
            ContactSupportViewModel.createContactState(info, "jo@doe.com")), view.rendered)
    }

    @Test
    fun loggedOutLoadOpensSplashAndClosesTheScreen() {
        // The token is replaced before the event. The expected result is no render at all, a
        // SplashActivity start and the screen finishing.
        token = ""
        view.logouts.onNext(Unit)

        assertEquals(emptyList<ContactSupportViewModel>(), view.rendered)
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        connected = false
        view.logouts.onNext(Unit)

        assertEquals(listOf(ContactSupportViewModel.createLoading(), ContactSupportViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        assertEquals(listOf(ContactSupportViewModel.createRetryLoading()), view.rendered)

        // One second on the delay clock releases the error after the retry loading state.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(ContactSupportViewModel.createRetryLoading(), ContactSupportViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun formCompletionTogglesTheSendState() {
        view.forms.onNext(true)

        assertEquals(listOf(ContactSupportViewModel.createFormComplete(true)), view.rendered)
    }

    @Test
    fun submitSendsTheTicketUnderTheAccountNameInFieldOrder() {
        view.submits.onNext(request)

        assertEquals(listOf(ContactSupportViewModel.createLoading(), ContactSupportViewModel.createSubmitSuccess(true)),
            view.rendered)
        // The stub records the createCategory arguments. The first is built from the account's
        // fourth and third constructor values, "Jo" and "Doe", giving "Jo Doe"; the request fields
        // follow in their constructor order.
        assertEquals(listOf(listOf("Jo Doe", "me@x.y", "Help", "Europe", "FR", "Broken", "bug")), sent)
    }

    @Test
    fun failedSubmitBecomesASnackAndKeepsTheForm() {
        // The ticket fails with NoConnectedException. The mapper turns it into the offline
        // message, shown as a send error rather than the full error screen.
        ticket = Completable.error(NoConnectedException())
        view.submits.onNext(request)

        assertEquals(listOf(ContactSupportViewModel.createLoading(), ContactSupportViewModel.createSendError(offline)),
            view.rendered)
    }
}
