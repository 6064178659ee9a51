package app.torvoto

import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.usecase.GetChallenges
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TorvoToPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger

    private val badge = Badge("b1", "Learner", "", false, 5, 1, "icon", "#fff", 2)
    private val events = mutableListOf<Pair<Any?, Any?>>()

    /**
     * Only isConnected and fetchOrdersBetween are answered; any other call throws
     * UnsupportedOperationException.
     */
    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(listOf(badge)).also { events += args[0] to args[1] }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every call throws, so the expected render holds only while this path never asks settings for
     * anything.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }

    private val presenter = TorvoToPresenter(
        GetChallenges(orders, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        ErrorMessageMapper(activity, Gson()))

    private val view = object : TorvoToView {
        val names = PublishSubject.create<String>()
        val rendered = mutableListOf<TorvoToViewModel>()
        override fun observeName() = names
        override fun render(viewModel: TorvoToViewModel) { rendered += viewModel }
    }

    @Test
    fun aHeadingNameShowsTheBadgesOfItsLearnerEvent() {
        presenter.attach(view)
        view.names.onNext("printing_basics")

        // The first argument is the fixed "learner" and the second is the name the view pushed.
        assertEquals(listOf<Pair<Any?, Any?>>("learner" to "printing_basics"), events)
        assertEquals(listOf(TorvoToViewModel.create(listOf(badge))), view.rendered)
    }
}
