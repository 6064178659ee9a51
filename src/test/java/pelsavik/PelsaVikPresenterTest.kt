/*
 * Drives PelsaVikPresenter through the real PrintersUseCase, with settings and supply repositories
 * from standIn that always report a connection. Pushing a SKU into the view's subject should
 * render a loading state and then the printers. The test also records the arguments passed to
 * getPrinters. The printers var decides per call whether that lookup succeeds, so one test can
 * fail a lookup and then show that a later SKU still loads. The presenter is disposed after each
 * test.
 */
package pelsavik

import android.content.Context
import app.error.ErrorMessageMapper
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.usecase.PrintersUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.yield.Printer
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PelsaVikPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The offline message is expected when getPrinters fails with NoConnectedException, even
     * though isConnected answers true.
     */
    private val offline = app.getString(R.string.error_no_connection)
    private val printer = Printer("P-1", "Printer One", emptyList())
    /**
     * Read on every getPrinters call, so reassigning it changes the result of the next lookup
     * without rebuilding the presenter.
     */
    private var printers: Single<List<Printer>> = Single.just(listOf(printer))
    /**
     * Holds the full argument list of each getPrinters call, in call order.
     */
    private val asked = mutableListOf<List<Any?>>()

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("fr-CA")
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val supplies = standIn<SupplyRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "getPrinters" -> printers.also { asked += args.toList() }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val presenter = PelsaVikPresenter(
        PrintersUseCase(supplies, settings, scheduler, logger, RefreshTokenUseCase(settings, scheduler, logger)),
        ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson()))
    private val view = object : PelsaVikView {
        val skus = PublishSubject.create<String>()
        val rendered = mutableListOf<PrinterViewState>()
        override fun observeSku() = skus
        override fun render(viewModel: PrinterViewState) {
            rendered += viewModel
        }
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun aSkuShowsLoadingThenThePrintersCompatibleWithIt() {
        presenter.attach(view)
        view.skus.onNext("INK-9")
        assertEquals(listOf(listOf("CA", "fr", "INK-9")), asked)
        // Only the loading and content states are compared, as pairs: LOADING with CONTENT first,
        // then NONE with CONTENT.
        assertEquals(listOf(LoadingState.LOADING to ContentState.CONTENT, LoadingState.NONE to ContentState.CONTENT),
            view.rendered.map { it.loadingState to it.contentState })
        assertEquals(listOf(printer), view.rendered.last().printers)
    }

    @Test
    fun aFailedLookupEndsInTheErrorStateAndLaterSkusStillLoad() {
        printers = Single.error(NoConnectedException())
        presenter.attach(view)
        view.skus.onNext("INK-9")
        val failed = view.rendered.last()
        // The failed lookup must leave ContentState.ERROR together with the mapped offline text in
        // the last render.
        assertEquals(ContentState.ERROR to offline, failed.contentState to failed.errorMessage)
        printers = Single.just(listOf(printer))
        // A second SKU after the error must load normally, so the failure must not have ended the
        // SKU stream.
        view.skus.onNext("INK-9")
        assertEquals(listOf(printer), view.rendered.last().printers)
    }

    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }
}
