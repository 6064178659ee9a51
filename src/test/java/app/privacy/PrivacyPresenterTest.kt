/*
 * Checks how PrivacyPresenter renders a policy load and a retry. The category repository's
 * isConnected follows the online field, and its fetchTitle returns the same HTML string on every
 * call. The presenter's delays run on a TestScheduler, so a retry error appears only when the test
 * moves time forward. Everything else is checked right after onNext.
 */
package app.privacy

import app.error.ErrorMessageMapper
import app.usecase.ContactSupportWsLocale
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val delays = TestScheduler()
    /**
     * Read on every isConnected call, so a test flips it before pushing an intent.
     */
    private var online = true

    /**
     * Any method not named here throws UnsupportedOperationException carrying its name.
     */
    private val categories = standIn<CategoryRepository> { name, _ ->
        when (name) {
            "isConnected" -> online
            "fetchTitle" -> Single.just("<p>Policy</p>")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Only getLocale is answered; any other settings call throws.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("fr-fr") else throw UnsupportedOperationException(name)
    }

    private val presenter = PrivacyPresenter(
        ContactSupportWsLocale(categories, settings, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        delays, ErrorMessageMapper(activity, Gson()))

    private val view = object : PrivacyView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val rendered = mutableListOf<PrivacyViewModel>()
        override fun loadEvents() = loads
        override fun retryClicks() = retries
        override fun render(viewModel: PrivacyViewModel) { rendered += viewModel }
    }

    /**
     * Must stay below view and presenter, since initializers and init blocks run in declaration
     * order.
     */
    init {
        presenter.attach(view)
    }

    @Test
    fun loadShowsLoadingThenThePolicyText() {
        view.loads.onNext(Unit)

        assertEquals(listOf(PrivacyViewModel.loading(), PrivacyViewModel.success("<p>Policy</p>")), view.rendered)
    }

    @Test
    fun failedLoadShowsTheErrorScreenAtOnce() {
        // Offline, a plain load reaches the error state without any time being advanced on delays.
        online = false
        view.loads.onNext(Unit)

        assertEquals(listOf(PrivacyViewModel.loading(), PrivacyViewModel.error(offline)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateForASecondBeforeTheError() {
        online = false
        view.retries.onNext(Unit)
        // At 999 ms only the retry state is shown; one more millisecond brings the error, so the
        // wait is exactly one second.
        delays.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(PrivacyViewModel.retry()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(PrivacyViewModel.retry(), PrivacyViewModel.error(offline)), view.rendered)
    }
}
