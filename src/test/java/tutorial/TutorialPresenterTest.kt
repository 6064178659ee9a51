/*
 * Tests TutorialPresenter under Robolectric with a TutoActivity that is only instantiated, a
 * PushManager and router built on that activity, and a view that records what is rendered. Push
 * choices and next taps go through the view's subjects after attach, and the presenter is disposed
 * after each test. The two push tests differ in the Urban Airship singleton: one takes off first,
 * the other clears the instance while its block runs.
 */
package tutorial

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.ui.common.LoadingState
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.tuto.TutoActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialPresenterTest {

    private val activity = Robolectric.buildActivity(TutoActivity::class.java).get()
    private val presenter = TutorialPresenter(PushManager(activity), TutorialRouter(activity), ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun pushChoiceIsAppliedAndEndsWithDataThatAdvancesThePager() {
        // Take off must come before the push choice, so that UAirship.shared() has an instance for
        // both the presenter and the privacy check below.
        Autopilot.automaticTakeOff(activity)
        presenter.attach(view)

        // Choosing false renders loading, then data, and leaves the push feature disabled in the
        // privacy manager.
        view.push.onNext(false)

        assertEquals(listOf(TutorialViewModel.ofLoading(), TutorialViewModel.fromData(Unit)), view.rendered)
        assertFalse(UAirship.shared().privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH))
    }

    @Test
    fun failedPushChoiceEndsInASnackWithoutData() {
        withoutAirship {
            presenter.attach(view)
            view.push.onNext(true)
        }

        // A failed choice ends on the generic error as a snack, with loading back to NONE and no
        // data, so the pager is not advanced.
        val last = view.rendered.last()
        assertEquals(activity.getString(R.string.error_generic), last.snackMessage)
        assertEquals(LoadingState.NONE, last.loadingState)
        assertNull(last.data)
    }

    @Test
    fun nextOnTheLastPageOpensLoginAndFinishesTheTutorial() {
        presenter.attach(view)

        // A next tap navigates without rendering anything: LoginActivity is started, the tutorial
        // finishes, and rendered stays empty.
        view.next.onNext(Unit)

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
        assertEquals(emptyList<TutorialViewModel>(), view.rendered)
    }

    /** Runs [block] as before take off, when the push SDK is not yet usable. */
    private fun withoutAirship(block: () -> Unit) {
        // The private static field is read and cleared through reflection, then restored in
        // finally, so later tests see the SDK as before even if the block throws.
        val field = UAirship::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val saved = field.get(null)
        field.set(null, null)
        try {
            block()
        } finally {
            field.set(null, saved)
        }
    }

    /**
     * Each subject stands for one view intent, and render appends every view model in the order it
     * arrives.
     */
    private class TestView : TutorialView {
        val push = PublishSubject.create<Boolean>()
        val next = PublishSubject.create<Unit>()
        val rendered = mutableListOf<TutorialViewModel>()
        override fun intentSetEnablePush(): Observable<Boolean> = push
        override fun nextClicks(): Observable<Unit> = next
        override fun render(viewModel: TutorialViewModel) {
            rendered += viewModel
        }
    }
}
