/*
 * A snapshot of the printer screen's state. The companion builds the three states that the
 * presenter emits: loading, list and error. It is not a data class, so equality is by reference.
 */
package pelsavik

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.yield.Printer

class PrinterViewState(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val printers: List<Printer>? = emptyList(),
        val errorMessage: String?=null,
        val secondaryMessage: String?=null
){
    companion object factory {

        fun withPrinters(data: List<Printer>): PrinterViewState{
            return PrinterViewState(contentState = ContentState.CONTENT,printers = data)
        }
        fun withError(error: String): PrinterViewState{
            return PrinterViewState(contentState = ContentState.ERROR, errorMessage = error)
        }

        fun loading(): PrinterViewState{
            // The loading state keeps contentState at CONTENT and sets loadingState to LOADING.
            return PrinterViewState(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }
    }
}
