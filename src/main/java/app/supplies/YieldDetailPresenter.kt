/*
 * Turns the view's one (SKU, type) selection into a stream of YieldState for rendering. The type
 * string picks one of three loaders. Each loader emits a loading state first, then the mapped
 * result, or an error state if the load fails. States reach the view through bind after
 * ObservableUtils.prepare, and title taps go straight to the router. Both subscriptions are tied
 * to the presenter's disposables.
 */
package app.supplies

import app.error.ErrorMessageMapper
import j8.DisplayableInfo
import j8.InkFullInformation
import app.presenter.BasePresenter
import app.usecase.SuppliesLoader
import app.usecase.SuppliesUseCase2
import app.usecase.YieldSupplyLoader
import app.util.ObservableUtils
import io.reactivex.Observable as p_2
import io.reactivex.rxkotlin.addTo

class YieldDetailPresenter internal constructor(
    private val getPrinterInfo: SuppliesUseCase2,
    private val getInkInfo: YieldSupplyLoader,
    private val getPaperInfo: SuppliesLoader,
    private val router: ProductNavigator,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<YieldStateSource, YieldState>(errorMessageFactory) {

    override fun attach(view: YieldStateSource) {
        // "printer", "supply" and "paper" choose a loader. Any other type, such as "toner", yields
        // a single error state with no loading step.
        val states = view.observeSelection().flatMap { item ->
            when (item.second) {
                "printer" -> loadPrinter(item.first)
                "supply" -> loadInk(item.first)
                "paper" -> loadPaper(item.first)
                else -> p_2.just(YieldState.error("Error"))
            }
        }
        bind(view, ObservableUtils.prepare(states))

        // This subscription skips prepare and gives no error handler.
        view.observeTitle().subscribe { titleSku -> router.openProduct(titleSku) }.addTo(disposables)
    }

    /**
     * startWith makes the view show progress before the result arrives. onErrorReturn turns a
     * failure into an error state, so the stream ends normally.
     */
    private fun loadPaper(id: String) : p_2<YieldState> {
        return getPaperInfo.execute(id)
            .toObservable()
            .map { PaperMapper.map(it) }
            .startWith(YieldState.loading())
            .onErrorReturn { YieldState.error(getErrorMessage(it)) }
    }

    private fun loadPrinter(id: String): p_2<YieldState> {
        return getPrinterInfo.execute(id)
            .toObservable()
            .map { PrinterMapper.map(it) }
            .startWith(YieldState.loading())
            .onErrorReturn { YieldState.error(getErrorMessage(it)) }
    }

    private fun loadInk(id: String): p_2<YieldState> {
        return getInkInfo.execute(id)
            .toObservable()
            .map { InkMapper.map(it) }
            .startWith(YieldState.loading())
            .onErrorReturn { YieldState.error(getErrorMessage(it)) }
    }

    /**
     * Printer and paper data both become item-list states, while ink becomes an ink state through
     * fromInk.
     */
    private object PrinterMapper {
        fun map(data: List<DisplayableInfo>) = YieldState.fromItems(data)
    }

    private object PaperMapper {
        fun map(data: List<DisplayableInfo>) = YieldState.fromItems(data)
    }
    private object InkMapper {
        fun map(data: InkFullInformation) = YieldState.fromInk(data)
    }

}
