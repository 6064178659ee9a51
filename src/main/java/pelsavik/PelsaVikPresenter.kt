/*
 * Turns the sku from the view into a stream of PrinterViewState, which is a loading state followed
 * by either the printer list or an error state. It hands this stream to BasePresenter through
 * bind.
 */
package pelsavik

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.PrintersUseCase
import com.fenbenor.domain.model.yield.Printer
import io.reactivex.Observable as p_2
import i7.ObservableUtils

class PelsaVikPresenter (
        getPrinterCompatibleToInk: PrintersUseCase,
        errorMessageFactory : ErrorMessageMapper

) : BasePresenter<PelsaVikView, PrinterViewState>(errorMessageFactory) {

    private val useCase = getPrinterCompatibleToInk

    /**
     * startWith sends the loading state before the result. Because onErrorReturn comes after it, a
     * failure becomes one error state and the stream ends.
     */
    private fun loadData(sku : String): p_2<PrinterViewState> {
        return useCase.execute(sku)
                .toObservable()
                .map { listPrinters: List<Printer> -> PrinterViewState.factory.withPrinters(listPrinters) }
                .startWith(PrinterViewState.factory.loading())
                .onErrorReturn { v ->
                    PrinterViewState.factory.withError(getErrorMessage(v))
                }
    }


    override fun attach(view: PelsaVikView) {
        bind(view, ObservableUtils.prepare(view.observeSku().flatMap { sku ->
            loadData(sku)
        }))
    }

}
