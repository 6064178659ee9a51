/*
 * Drives SupplyPresenter through a view whose category stream the test feeds by hand. It then
 * checks what the presenter renders and which category tag reaches the supply repository. The
 * presenter is wired from real use cases over repositories that answer calls by method name. Any
 * call not listed throws UnsupportedOperationException, so the test also fails if the flow touches
 * settings or any unlisted repository method. The trampoline scheduler runs each step on the
 * calling thread, so the assertions can follow onNext directly.
 */
package app.productdescription2

import android.content.Context
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.usecase.AccountUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesByCategoryUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.productdescription.Supplies
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import supplies.SuppliesViewModel

@RunWith(RobolectricTestRunner::class)
class SupplyPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val toners = listOf(Supplies("toner", "Toner", 1, null, null, null))
    private val member = Account("1", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, false, null, null, null)
    /**
     * Collects the first argument of every observeSupplyList call, so the test can check both
     * which tag was requested and how many times.
     */
    private val askedTags = mutableListOf<Any?>()

    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    private val supplies = standIn<SupplyRepository> { name, args ->
        if (name == "observeSupplyList") Maybe.just(toners).also { askedTags += args[0] }
        else throw UnsupportedOperationException(name)
    }
    /**
     * Only these three account calls are answered, and isConnected reports false. The Maybe read
     * and the Single read both give the same member.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> false
            "observeAccount" -> Maybe.just(member)
            "getAccount" -> Single.just(member)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * ErrorMessageMapper is handed an activity whose base context has been set to the application
     * before use.
     */
    private val presenter = SupplyPresenter(
        SuppliesByCategoryUseCase(supplies, scheduler, logger, refresh),
        AccountUseCase(accounts, refresh, scheduler, logger),
        ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson()))
    private val view = object : SupplyView {
        val categories = PublishSubject.create<String>()
        val rendered = mutableListOf<SuppliesViewModel>()
        override fun observeSupplyCategory() = categories
        override fun render(viewModel: SuppliesViewModel) {
            rendered += viewModel
        }
    }

    /**
     * Disposes the presenter after each test so that no subscription from one test keeps listening
     * to the view's subject.
     */
    @After
    fun release() = presenter.dispose()

    @Test
    fun categoryShowsLoadingThenItsSuppliesMarkedLoggedInForANonGuestAccount() {
        // Attach must come before the emit: a PublishSubject does not replay, so a category sent
        // before the presenter subscribes would be lost.
        presenter.attach(view)
        view.categories.onNext("toner")
        assertEquals(listOf<Any?>("toner"), askedTags)
        assertEquals(listOf(SuppliesViewModel.createLoading(), SuppliesViewModel.createContent(toners, userIsLogged = true)),
            view.rendered)
    }

    /**
     * attachBaseContext is protected, so this subclass exposes it for wiring the error mapper
     * above.
     */
    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }
}
