/*
 * Checks NorlaVikPresenter wired to the real SetIsPrivateForChallenge and SetNorlaVikShown use
 * cases, with an account repository from standIn whose answers depend on the online flag. The
 * presenter is attached in init, so each test only pushes booleans into the click subject. Tests
 * then check the rendered models, the choice recorded by fetchAccount, and the Intent and
 * finishing state of the Robolectric activity. A successful save should open HomeActivity and
 * finish. A failed save should show a snack, stay on screen and still accept a later tap.
 */
package norlavik

import android.content.Intent
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.usecase.SetIsPrivateForChallenge
import app.usecase.SetNorlaVikShown
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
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
class NorlaVikPresenterTest {

    /**
     * A concrete ABaseActivity subclass lets Robolectric build a host activity for both the router
     * and the error mapper.
     */
    class ScreenActivity : ABaseActivity()

    /**
     * get() returns the built instance without driving it through create, which is enough for
     * starting activities and finishing.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger

    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, true, null, null, null)
    private var online = true
    /**
     * Holds the first argument of each fetchAccount call. It is appended when the method is
     * called, so it shows which choice reached the repository and how many times.
     */
    private val choices = mutableListOf<Any?>()

    private val accounts = standIn<AccountRepository> { name, args ->
        when (name) {
            "isConnected" -> online
            "fetchAccount" -> Single.just(account).also { choices += args[0] }
            "updateAccount" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * clearProfile is the only settings call these flows are allowed to make; any other name
     * throws.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "clearProfile") Completable.complete() else throw UnsupportedOperationException(name)
    }

    private val presenter = NorlaVikPresenter(
        SetIsPrivateForChallenge(accounts, SetNorlaVikShown(settings, scheduler, logger), scheduler, logger),
        NorlaVikRouter(activity), ErrorMessageMapper(activity, Gson()))

    private val view = object : NorlaVikView {
        val clicks = PublishSubject.create<Boolean>()
        val rendered = mutableListOf<NorlaVikViewModel>()
        override fun observePrivateClicks() = clicks
        override fun render(viewModel: NorlaVikViewModel) { rendered += viewModel }
    }

    init {
        // Attaching in init subscribes the presenter before any test body runs, so the first
        // onNext is never lost.
        presenter.attach(view)
    }

    @Test
    fun savedChoiceOpensHomeOnANewTask() {
        view.clicks.onNext(true)

        // Exactly one fetchAccount call is expected, and it carries the true that was tapped.
        assertEquals(listOf<Any?>(true), choices)
        assertEquals(listOf(NorlaVikViewModel.createLoading(), NorlaVikViewModel.createRouteHome()), view.rendered)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("extra_open_app", false))
        // Checks the FLAG_ACTIVITY_CLEAR_TOP bit with a mask, so other flags on the Intent do not
        // matter.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedSaveShowsTheSnackStaysAndALaterTapStillSaves() {
        online = false
        view.clicks.onNext(false)

        assertEquals(listOf(NorlaVikViewModel.createLoading(),
            NorlaVikViewModel.createSnackMessage(activity.getString(R.string.error_no_connection))), view.rendered)
        // nextStartedActivity is null here, which shows that nothing was launched after the
        // failure.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        online = true
        view.clicks.onNext(false)
        // Only the second tap appears, because while offline the first tap never got as far as
        // fetchAccount.
        assertEquals(listOf<Any?>(false), choices)
        assertEquals(NorlaVikViewModel.createRouteHome(), view.rendered.last())
    }
}
