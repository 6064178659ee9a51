/*
 * Drives YieldPresenter with real SuppliesYield and AccountUseCase instances, a real router and a
 * recording view, all over proxy repositories. A search query renders the yields together with a
 * logged-in flag taken from the account. A failed search renders the mapped error message and
 * leaves the search stream alive. A tapped yield starts its detail activity. The account and
 * yields fields are read at each repository call, so a test can change an answer between two
 * pushes.
 */
package app.yields

import android.content.Context
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.usecase.AccountUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesYield
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.Yield
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import supplies.SuppliesRouter

@RunWith(RobolectricTestRunner::class)
class YieldPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The activity is never launched; it only gets the application as its base context, so the
     * mapper can read resources.
     */
    private val errors = ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson())
    /**
     * The text the error mapper is expected to give for NoConnectedException.
     */
    private val offline = app.getString(R.string.error_no_connection)

    private val printer = Yield("Printer 500", "SKU-1", "ink")
    private var account: Single<Account> = Single.just(account(isGuest = false))
    /**
     * A failing account stream still lets the yields render, with userIsLogged false.
     */
    private var yields: Single<List<Yield>> = Single.just(listOf(printer))

    /**
     * Only the locale is answered; any other settings call throws.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * observeAccount answers from the same account Single, so an error there turns into an error
     * Maybe as well.
     */
    private val accounts = standIn<AccountRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "getAccount" -> account
            "updateAccount" -> Completable.complete()
            "observeAccount" -> account.toMaybe()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val supplies = standIn<SupplyRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getYieldsFor" -> yields
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val router = SuppliesRouter(app, Gson(),
        AnalyticsTracker(app, app.getSharedPreferences("analytics", 0)))
    private val presenter = YieldPresenter(SuppliesYield(supplies, settings, scheduler, logger, refresh),
        AccountUseCase(accounts, refresh, scheduler, logger), router, errors)

    private val view = object : YieldView {
        val searches = PublishSubject.create<String>()
        val clicks = PublishSubject.create<Yield>()
        val rendered = mutableListOf<YieldViewModel>()
        override fun yieldClicks() = clicks
        override fun searchQueries() = searches
        override fun render(viewModel: YieldViewModel) { rendered += viewModel }
    }

    @Test
    fun searchResultsRenderWithTheLoggedInFlagOfANonGuestAccount() {
        presenter.attach(view)
        view.searches.onNext("500")

        // One render per search, with no loading state before it.
        assertEquals(listOf(YieldViewModel.loaded(listOf(printer), userIsLogged = true)), view.rendered)
    }

    @Test
    fun anAccountThatFailsToLoadCountsAsNotLoggedIn() {
        account = Single.error(IllegalStateException("no account"))
        presenter.attach(view)
        view.searches.onNext("500")

        // The load error is swallowed into a false flag instead of an error render.
        assertEquals(listOf(YieldViewModel.loaded(listOf(printer), userIsLogged = false)), view.rendered)
    }

    @Test
    fun aFailedSearchRendersTheMappedErrorAndLaterSearchesStillRun() {
        yields = Single.error(NoConnectedException())
        presenter.attach(view)
        view.searches.onNext("500")
        // The first search has already failed and rendered; the second proves the error did not
        // end the search subscription.
        yields = Single.just(listOf(printer))
        view.searches.onNext("500")

        assertEquals(listOf(YieldViewModel.error(offline), YieldViewModel.loaded(listOf(printer), true)),
            view.rendered)
    }

    @Test
    fun aTappedYieldOpensItsDetail() {
        presenter.attach(view)
        view.clicks.onNext(printer)

        // The router starts the activity through the application, so the started intent is read
        // from the application's shadow.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity",
            started.component?.className)
        assertEquals("SKU-1", started.getStringExtra("extra_yield_sku"))
    }

    private class ScreenActivity : ABaseActivity() {
        /**
         * Exposes the protected attachBaseContext so the activity has a context without a
         * Robolectric lifecycle.
         */
        fun attach(context: Context) = attachBaseContext(context)
    }

    private fun account(isGuest: Boolean) = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, isGuest,
        false, null, false, null, null, null)
}
