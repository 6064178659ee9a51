package app.supplies

import app.error.ErrorMessageMapper
import app.ui.common.LoadingState
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesLoader
import app.usecase.SuppliesUseCase2
import app.usecase.YieldSupplyLoader
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.yield.Paper
import com.fenbenor.domain.model.yield.Printer
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import j8.DisplayableInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YieldDetailPresenterTest {

    private val activity = Robolectric.buildActivity(YieldDetailActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Returned by getPaper and expected back as the single item under the "paper" key.
     */
    private val paper = Paper("p1", "t1", "PAP-1", "Glossy", "50")
    private val asked = mutableListOf<String>()

    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * With getLocale answering "en-US", a paper lookup is logged as "getPaper US en PAP-1":
     * country, then language, then SKU.
     */
    private val supplies = standIn<SupplyRepository> { name, args ->
        if (name != "isConnected") asked += "$name ${args.joinToString(" ")}"
        when (name) {
            "isConnected" -> true
            "getPaper" -> Single.just(paper)
            "getPrinter" -> Single.error<Printer>(NoConnectedException())
            "getPapers", "getLocalizedColors" -> Single.just(emptyList<Any>())
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val presenter = YieldDetailPresenter(
        SuppliesUseCase2(supplies, settings, scheduler, logger, refresh),
        YieldSupplyLoader(supplies, settings, scheduler, logger, refresh),
        SuppliesLoader(supplies, settings, scheduler, logger, refresh),
        ProductNavigator(activity),
        ErrorMessageMapper(activity, Gson()))
    private val view = object : YieldStateSource {
        val titles = PublishSubject.create<String>()
        val selections = PublishSubject.create<Pair<String, String>>()
        val rendered = mutableListOf<YieldState>()
        override fun observeTitle() = titles
        override fun observeSelection() = selections
        override fun render(viewModel: YieldState) {
            rendered += viewModel
        }
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun paperSelectionLoadsThePaperBySku() {
        presenter.attach(view)
        view.selections.onNext("PAP-1" to "paper")
        // Exactly one lookup runs. The renders go from LOADING to NONE, and the last one holds the
        // paper wrapped in a DisplayableInfo.
        assertEquals(listOf("getPaper US en PAP-1"), asked)
        assertEquals(listOf(LoadingState.LOADING, LoadingState.NONE), view.rendered.map { it.loadingState })
        assertEquals(listOf(DisplayableInfo("paper", mutableListOf(paper))), view.rendered.last().items)
    }

    @Test
    fun unknownTypeRendersTheFixedErrorWithoutAnyLookup() {
        presenter.attach(view)
        // "toner" is not a handled type, so no repository call is made and a single render carries
        // the fixed "Error" text.
        view.selections.onNext("PAP-1" to "toner")
        assertEquals(emptyList<String>(), asked)
        assertEquals(listOf("Error"), view.rendered.map { it.read("errorMessage") })
    }

    @Test
    fun failedPrinterLookupEndsInTheMappedError() {
        presenter.attach(view)
        // The failed printer lookup still ends loading, and the last render carries the mapped
        // offline text.
        view.selections.onNext("PR-1" to "printer")
        assertEquals(listOf(LoadingState.LOADING, LoadingState.NONE), view.rendered.map { it.loadingState })
        assertEquals(offline, view.rendered.last().read("errorMessage"))
    }

    @Test
    fun titleOpensTheProductOfThatSku() {
        presenter.attach(view)
        // A title click opens ProductActivity for that SKU with category "0".
        view.titles.onNext("SKU-7")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, started.component?.className)
        assertEquals("SKU-7", started.getStringExtra("extra_product_id"))
        assertEquals("0", started.getStringExtra("extra_category_id"))
    }

    /**
     * Reads a declared YieldState field by name through reflection, making it accessible first.
     */
    private fun YieldState.read(field: String): Any? =
        YieldState::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this)
}
