/*
 * Tests QualificationPresenter with real AccountDeleteUseCase and AccountRefreshUseCase over an
 * account repository from standIn. The presenter is attached in init, and the view records both
 * rendered models and the selector Intents it is asked to open. Tests cover submitting the form, a
 * submit that fails offline, a selector stream that must survive an error, and opening the
 * selector for a chosen UserType. Counters in the repository lambdas record how the presenter
 * called it.
 */
package qualification

import android.content.Intent
import app.catalog.Account
import app.catalog.QualificationForm
import app.error.ErrorMessageMapper
import app.model.UserType
import app.usecase.AccountDeleteUseCase
import app.usecase.AccountRefreshUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.qualification.selector.QualificationSelectorActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QualificationPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger

    private val form = QualificationForm("sales", "seller", "partner", "smb", true)
    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)
    private var online = true
    /**
     * Gets each form passed to signUp, appended when the method is called, to show what the submit
     * sent.
     */
    private val sentForms = mutableListOf<Any?>()
    /**
     * Counts logout calls. It is incremented inside defer, so it counts subscriptions, not just
     * method calls.
     */
    private var selectorSaves = 0

    private val accounts = standIn<AccountRepository> { name, args ->
        when (name) {
            "isConnected" -> online
            "signUp" -> Single.just(account).also { sentForms += args[0] }
            "updateAccount" -> Completable.complete()
            "logout" -> Completable.defer {
                // Only the first subscription fails and later ones complete. This tests whether
                // one failure ends the selector stream.
                if (++selectorSaves == 1) Completable.error(IllegalStateException("save")) else Completable.complete()
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val presenter = QualificationPresenter(AccountDeleteUseCase(accounts, scheduler, logger),
        AccountRefreshUseCase(accounts, scheduler, logger), QualificationRouter(activity), ErrorMessageMapper(activity, Gson()))

    private val view = object : QualificationView {
        val submits = PublishSubject.create<QualificationForm>()
        val selectorClicks = PublishSubject.create<Unit>()
        val selected = PublishSubject.create<UserType>()
        val rendered = mutableListOf<QualificationViewModel>()
        val selectors = mutableListOf<Intent>()
        override fun selectorClicks() = selectorClicks
        // Each call returns a new subject that never emits, so privacy and twitter clicks never
        // happen in these tests.
        override fun privacyClicks() = PublishSubject.create<Unit>()
        override fun twitterClicks() = PublishSubject.create<Unit>()
        override fun selectedQualification() = selected
        override fun formSubmits() = submits
        // Records each selector Intent instead of starting it, so a test can inspect the component
        // and extras.
        override fun openQualificationSelector(intent: Intent) { selectors += intent }
        override fun render(viewModel: QualificationViewModel) { rendered += viewModel }
    }

    init {
        presenter.attach(view)
    }

    @Test
    fun sentFormClosesTheScreen() {
        view.submits.onNext(form)

        // Exactly one signUp call, carrying the submitted form, is expected before the success
        // render.
        assertEquals(listOf<Any?>(form), sentForms)
        assertEquals(listOf(QualificationViewModel.loadingState(), QualificationViewModel.submitSucceeded()), view.rendered)
        // A successful submit is expected to finish the host activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedSubmitShowsTheSnackAndKeepsTheFormOpen() {
        online = false
        view.submits.onNext(form)

        assertEquals(listOf(QualificationViewModel.loadingState(),
            QualificationViewModel.withSnackMessage(activity.getString(R.string.error_no_connection))), view.rendered)
        // After the offline failure the activity must not be finishing, so the form stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedSelectorSaveDoesNotStopLaterOnes() {
        view.selectorClicks.onNext(Unit)
        view.selectorClicks.onNext(Unit)

        // Two clicks must lead to two logout subscriptions. If the first error ended the stream,
        // the count would stay at 1.
        assertEquals(2, selectorSaves)
    }

    @Test
    fun chosenQualificationOpensTheSelectorForThatType() {
        view.selected.onNext(UserType.ROLE_SALES)

        // single() also checks that exactly one selector Intent was requested.
        val selector = view.selectors.single()
        assertEquals(QualificationSelectorActivity::class.java.name, selector.component?.className)
        assertEquals(UserType.ROLE_SALES, selector.getSerializableExtra("extra_type"))
    }
}
