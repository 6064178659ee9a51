/*
 * Drives SupplyDocumentPresenter through a view whose count, likeState and snackMessage subjects
 * the tests push into. Each test checks two things: the SupplyRepository calls that were logged,
 * and the AssetScreenState sequence, compared field by field. The supply repository returns fixed
 * numbers, so each count in a rendered state can be traced to one repository method. The token
 * repository builds its result from its own arguments, which shows how the document name and the
 * resolved URL are joined. Use cases run on trampolineScheduler, so calls and renders are complete
 * once onNext returns.
 */
package app.productdescription2

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.usecase.CachedAccountUseCase
import app.usecase.DownloadDocument
import app.usecase.GetSupplyCount
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesByLocaleUseCase
import app.usecase.SuppliesCountUseCase
import app.usecase.SuppliesUseCase
import app.usecase.SupplyDocumentsLoader
import app.usecase.SupplyDocumentsUseCase
import app.usecase.SupplyUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.domain.model.productdescription.Supplies
import com.fenbenor.presentation.scenes.products.product.ProductActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupplyDocumentPresenterTest {

    private val activity = Robolectric.buildActivity(ProductActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Returned by observeAccount; no assertion reads its fields.
     */
    private val account = Account("u1", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, false, null, null, null)
    /**
     * Answers isConnected; false makes the like request end in the no-connection error.
     */
    private var connected = true
    /**
     * Log of SupplyRepository calls as the name followed by the arguments separated by spaces,
     * skipping isConnected and observeSupplies, so tests can check which calls ran and in what
     * order.
     */
    private val calls = mutableListOf<String>()

    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    private val supplies = standIn<SupplyRepository> { name, args ->
        if (name != "isConnected" && name != "observeSupplies") calls += "$name ${args.joinToString(" ")}"
        when (name) {
            "isConnected" -> connected
            "countSupplies" -> Single.just(12)
            "getPrinterCount" -> Single.just(5)
            "getSupplyCount" -> Single.just(3)
            "getSupplyCode" -> Single.just("https://signed/guide")
            "getSupplyList", "saveSupplies" -> Single.just(emptyList<Supplies>())
            "observeSupplies" -> Maybe.empty<List<Supplies>>()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val tokens = standIn<TokenRepository> { name, args ->
        if (name == "requestToken") Single.just("${args[1]}@${args[0]}") else throw UnsupportedOperationException(name)
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "observeAccount") Maybe.just(account) else throw UnsupportedOperationException(name)
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * The same instance fills both CachedAccountUseCase parameters of the presenter.
     */
    private val cachedAccount = CachedAccountUseCase(accounts, scheduler, logger)
    private val presenter = SupplyDocumentPresenter(
        DownloadDocument(tokens, refresh, scheduler, logger),
        GetSupplyCount(supplies, settings, refresh, scheduler, logger),
        SuppliesCountUseCase(supplies, settings, refresh, scheduler, logger),
        SuppliesByLocaleUseCase(supplies, settings, refresh, scheduler, logger),
        SupplyUseCase(supplies, refresh, scheduler, logger),
        cachedAccount,
        SuppliesUseCase(supplies, settings, scheduler, logger, refresh),
        SupplyDocumentsUseCase(supplies, scheduler, logger),
        cachedAccount,
        SupplyDocumentsLoader(supplies, scheduler, logger),
        ErrorMessageMapper(activity, Gson()))
    /**
     * Only count, likeState and snackMessage are driven here; render appends to rendered.
     */
    private val view = object : AssetViewModel {
        override val dismissSignal = PublishSubject.create<Unit>()
        override val count = PublishSubject.create<Int>()
        override val selectedDocument = PublishSubject.create<AssetDocument>()
        override val likeState = PublishSubject.create<Pair<Boolean, Int>>()
        override val previewName = PublishSubject.create<Pair<String, String>>()
        override val snackMessage = PublishSubject.create<Pair<String, String>>()
        val rendered = mutableListOf<AssetScreenState>()
        override fun render(viewModel: AssetScreenState) {
            rendered += viewModel
        }
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun positiveCodeRecordsAViewShowsItsCountAndReloadsTheSupplies() {
        presenter.attach(view)
        view.count.onNext(7)
        // A count of 7 is recorded with the locale, then the supply list is reloaded and saved;
        // viewResult pairs the pushed 7 with the 12 from countSupplies.
        assertEquals(listOf("countSupplies en-US 7", "getSupplyList en-US", "saveSupplies []"), calls)
        assertRendered(AssetScreenState.loading(), AssetScreenState.viewResult(7, 12))
    }

    @Test
    fun zeroCodeRendersNoContentWithoutRecordingAView() {
        presenter.attach(view)
        // A count of 0 makes no repository call and renders noContent without a loading state.
        view.count.onNext(0)
        assertEquals(emptyList<String>(), calls)
        assertRendered(AssetScreenState.noContent())
    }

    @Test
    fun likedDocumentIsUnliked() {
        presenter.attach(view)
        // true means the document is liked, so getSupplyCount is called; its 3 becomes the new
        // count, with liked set to false.
        view.likeState.onNext(true to 4)
        assertEquals("getSupplyCount en-US 4", calls.first())
        assertRendered(AssetScreenState.loading(), AssetScreenState.likeResult(4, 3, false))
    }

    @Test
    fun documentNotYetLikedIsLiked() {
        presenter.attach(view)
        // false calls getPrinterCount; its 5 becomes the new count, with liked set to true.
        view.likeState.onNext(false to 4)
        assertEquals("getPrinterCount en-US 4", calls.first())
        assertRendered(AssetScreenState.loading(), AssetScreenState.likeResult(4, 5, true))
    }

    @Test
    fun failedLikeShowsTheErrorAsASnack() {
        // Offline, the like still renders loading first and then error with the no-connection
        // text.
        connected = false
        presenter.attach(view)
        view.likeState.onNext(false to 4)
        assertRendered(AssetScreenState.loading(), AssetScreenState.error(offline))
    }

    @Test
    fun bigDocumentIsDownloadedFromTheResolvedUrl() {
        presenter.attach(view)
        // The first value goes to getSupplyCode with no locale. The second is joined to the
        // resolved URL by requestToken.
        view.snackMessage.onNext("/sign/d1" to "Guide")
        assertEquals(listOf("getSupplyCode /sign/d1"), calls)
        assertRendered(AssetScreenState.loading(), AssetScreenState.downloadUrl("Guide@https://signed/guide"))
    }

    /**
     * Compares only the eight properties listed in fields, in order, so AssetScreenState's own
     * equality and any other property play no part.
     */
    private fun assertRendered(vararg expected: AssetScreenState) =
        assertEquals(expected.map { it.fields() }, view.rendered.map { it.fields() })

    private fun AssetScreenState.fields() = listOf(loadingState, contentState, documentLike, documentView,
        favoriteDocument, documentName, downloadUrl, snackMessage)
}
