/*
 * Drives SupplyPresenter with load and download subjects. Each rendered SupplyViewModel is reduced
 * by fields() to its content state, loading state, updates, document name and lock flag. The
 * online flag switches both getLatestUpdate and requestToken between success and failure in the
 * middle of a test. SupplyViewModel.sharedLatestUpdates is shared across instances, so release
 * clears it and a test that seeds it cannot affect the next one.
 */
package app.supply

import android.content.Context
import app.catalog.Account
import app.catalog.SupplyLatestUpdate
import app.error.ErrorMessageMapper
import app.ui.common.ContentState.CONTENT
import app.ui.common.LoadingState.LOADING
import app.ui.common.LoadingState.NONE
import app.usecase.AccountUseCase
import app.usecase.DownloadDocument
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesUpdateUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.domain.exception.NoConnectedException
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import data.remote.TokenRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class SupplyPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val news = listOf(SupplyLatestUpdate("New toner", "https://n/1", "pdf", "public", false, "2024-01-01"))
    private val member = Account("1", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, false, null, null, null)

    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * The lambda reads online only when it is called, after construction, so it can refer to a
     * property declared further down.
     */
    private val supplies = standIn<SupplyRepository> { name, _ ->
        if (name == "getLatestUpdate") (if (online) Single.just(news) else Single.error(SocketTimeoutException()))
        else throw UnsupportedOperationException(name)
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> false
            "observeAccount" -> Maybe.just(member)
            "getAccount" -> Single.just(member)
            "updateAccount" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private var online = true
    private val tokens = standIn<TokenRepository> { name, args ->
        if (name == "requestToken") (if (online) Single.just("${args[1]}.pdf") else Single.error(NoConnectedException()))
        else throw UnsupportedOperationException(name)
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val presenter = SupplyPresenter(
        SuppliesUpdateUseCase(supplies, settings, scheduler, logger, refresh),
        AccountUseCase(accounts, refresh, scheduler, logger),
        DownloadDocument(tokens, refresh, scheduler, logger),
        ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson()))
    private val view = object : SupplyView {
        val load = PublishSubject.create<Unit>()
        val downloads = PublishSubject.create<Pair<String, String>>()
        val rendered = mutableListOf<SupplyViewModel>()
        override fun loadTrigger() = load
        override fun downloadRequests() = downloads
        override fun render(viewModel: SupplyViewModel) {
            rendered += viewModel
        }
    }

    @After
    fun release() {
        presenter.dispose()
        SupplyViewModel.sharedLatestUpdates = emptyList()
    }

    @Test
    fun loadShowsLoadingThenTheUpdatesLockedForANonGuestAccount() {
        presenter.attach(view)
        view.load.onNext(Unit)
        // The first render is loading with no updates and unlocked. The second has the news and is
        // locked for this account.
        assertEquals(listOf(
            listOf(CONTENT, LOADING, emptyList<SupplyLatestUpdate>(), "", false),
            listOf(CONTENT, NONE, news, "", true)), view.rendered.map { it.fields() })
    }

    @Test
    fun downloadKeepsShowingTheLastUpdatesAndNamesTheDocument() {
        presenter.attach(view)
        view.load.onNext(Unit)
        view.downloads.onNext("https://n/1" to "toner")
        // drop(2) skips the two load renders. Both download renders keep the news, and the second
        // one adds "toner.pdf".
        assertEquals(listOf(
            listOf(CONTENT, LOADING, news, "", false),
            listOf(CONTENT, NONE, news, "toner.pdf", false)), view.rendered.drop(2).map { it.fields() })
    }

    @Test
    fun aFailedDownloadSaysSoAndTheNextOneStillOpens() {
        presenter.attach(view)
        // The first download fails while offline and the second succeeds. After skipping the first
        // loading render, the failure carries the no-connection text and both renders of the
        // second download have no snack.
        online = false
        view.downloads.onNext("https://n/1" to "toner")
        online = true
        view.downloads.onNext("https://n/1" to "toner")
        assertEquals(listOf(app.getString(R.string.error_no_connection), null, null), view.rendered.drop(1).map { it.snackMessage })
        assertEquals("toner.pdf", view.rendered.last().documentName)
    }

    @Test
    fun aFailedLoadSaysSoOverTheLastUpdates() {
        // The seeded updates stay visible through both renders. The SocketTimeoutException maps to
        // the generic error text, not to the no-connection text.
        SupplyViewModel.sharedLatestUpdates = news
        online = false
        presenter.attach(view)
        view.load.onNext(Unit)
        assertEquals(listOf(
            listOf(CONTENT, LOADING, news, "", false),
            listOf(CONTENT, NONE, news, "", false)), view.rendered.map { it.fields() })
        assertEquals(app.getString(R.string.error_generic), view.rendered.last().snackMessage)
    }

    private fun SupplyViewModel.fields() = listOf(contentState, loadingState, contentData, documentName, locked)

    /**
     * Exposes attachBaseContext, which is protected, so the test can give this activity a context.
     */
    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }
}
