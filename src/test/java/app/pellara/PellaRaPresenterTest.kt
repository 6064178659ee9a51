/*
 * Exercises PellaRaPresenter's document actions: a plain download by URL, a big-document download
 * whose signed URL is resolved first, and saving a favorite for the cached account. The fakes
 * record their arguments in downloads and saved, and they return whatever Singles are held in
 * signed and downloaded. A test can therefore swap in Single.error before attach to make one step
 * fail. attach is called inside each test and dispose runs after it. The failure tests push a
 * second event to show that a failed action does not stop later ones from rendering.
 */
package app.pellara

import android.content.Context
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.usecase.CachedAccountUseCase
import app.usecase.DownloadDocument
import app.usecase.RefreshTokenUseCase
import app.usecase.SupplyDocumentsUseCase
import app.usecase.SupplyUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import data.remote.TokenRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PellaRaPresenterTest {

    /**
     * The Robolectric application, not a built activity, is the source of the error strings.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = app.getString(R.string.error_no_connection)
    /**
     * Document used for favorite actions; its sign path matches the one the big-download test
     * sends.
     */
    private val guide = AssetDocument("d1", "Guide", "https://docs/guide", null, false, null, "/sign/d1", false, "0", "0", false)
    /**
     * Result of getSupplyCode, the resolved URL for a big document; replaced with an error to fail
     * the resolution step.
     */
    private var signed: Single<String> = Single.just("https://signed/guide")
    /**
     * Result of requestToken; on success it is rendered through withData.
     */
    private var downloaded: Single<String> = Single.just("guide.pdf")
    /**
     * The first two arguments of each requestToken call, expected to be URL then title.
     */
    private val downloads = mutableListOf<Pair<Any?, Any?>>()
    /**
     * The arguments of each saveAssets call, expected to be account id then document list.
     */
    private val saved = mutableListOf<Pair<Any?, Any?>>()

    /**
     * Scripted with no methods: any settings call throws UnsupportedOperationException.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    private val tokens = standIn<TokenRepository> { name, args ->
        if (name == "requestToken") downloaded.also { downloads += args[0] to args[1] }
        else throw UnsupportedOperationException(name)
    }
    private val supplies = standIn<SupplyRepository> { name, args ->
        when (name) {
            "getSupplyCode" -> signed
            "getAssetDocuments" -> Single.just(emptyList<AssetDocument>())
            "saveAssets" -> { saved += args[0] to args[1]; null }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "observeAccount") Maybe.just(account()) else throw UnsupportedOperationException(name)
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * ErrorMessageMapper gets a ScreenActivity whose base context is attached to the application
     * by hand, since this class builds no activity through Robolectric.
     */
    private val presenter = PellaRaPresenter(
        DownloadDocument(tokens, refresh, scheduler, logger),
        SupplyUseCase(supplies, refresh, scheduler, logger),
        CachedAccountUseCase(accounts, scheduler, logger),
        SupplyDocumentsUseCase(supplies, scheduler, logger),
        ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson()))
    private val view = object : PellaRaView {
        val download = PublishSubject.create<Pair<String, String>>()
        val favorite = PublishSubject.create<AssetDocument>()
        val big = PublishSubject.create<Pair<String, String>>()
        val rendered = mutableListOf<PellaRaState>()
        override fun download() = download
        override fun favoriteDocument() = favorite
        override fun downloadBigDocument() = big
        override fun render(viewModel: PellaRaState) {
            rendered += viewModel
        }
    }

    /**
     * Ends the presenter's subscriptions after each test, because each test attaches its own.
     */
    @After
    fun release() = presenter.dispose()

    @Test
    fun bigDocumentIsDownloadedFromTheResolvedUrlUnderItsTitle() {
        presenter.attach(view)
        // The sign path goes to getSupplyCode. The resolved URL, not the path, must then reach
        // requestToken together with the title.
        view.big.onNext("/sign/d1" to "Guide")
        assertEquals(listOf<Pair<Any?, Any?>>("https://signed/guide" to "Guide"), downloads)
        assertEquals(listOf(PellaRaState.loading(), PellaRaState.withData("guide.pdf")), view.rendered)
    }

    @Test
    fun failedUrlResolutionShowsASnackAndTheScreenKeepsWorking() {
        // Resolution fails, so the big download renders loading and then a snack. The plain
        // download that follows still yields withData, showing the stream outlived the error.
        signed = Single.error(NoConnectedException())
        presenter.attach(view)
        view.big.onNext("/sign/d1" to "Guide")
        view.download.onNext("https://docs/guide" to "Guide")
        assertEquals(listOf(PellaRaState.loading(), PellaRaState.withSnackMessage(offline),
            PellaRaState.withData("guide.pdf")), view.rendered)
    }

    @Test
    fun failedDownloadShowsASnackAndTheScreenKeepsWorking() {
        // The plain download path renders no loading state, so the snack comes first. The later
        // favorite still produces loading followed by withFavorites.
        downloaded = Single.error(NoConnectedException())
        presenter.attach(view)
        view.download.onNext("https://docs/guide" to "Guide")
        view.favorite.onNext(guide)
        assertEquals(listOf(PellaRaState.withSnackMessage(offline), PellaRaState.loading(),
            PellaRaState.withFavorites(listOf(guide))), view.rendered)
    }

    @Test
    fun favoriteDocumentIsSavedForTheCachedAccount() {
        presenter.attach(view)
        // The saved id u1 comes from the account that observeAccount emits, not from the document.
        view.favorite.onNext(guide)
        assertEquals(listOf<Pair<Any?, Any?>>("u1" to listOf(guide)), saved)
        assertEquals(listOf(PellaRaState.loading(), PellaRaState.withFavorites(listOf(guide))), view.rendered)
    }

    /**
     * Exposes the protected attachBaseContext, so the test can give the activity a context without
     * Robolectric building it.
     */
    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }

    /**
     * Builds a new Account on each call; the favorite test checks only its id u1.
     */
    private fun account() = Account("u1", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, false, null, null, null)
}
