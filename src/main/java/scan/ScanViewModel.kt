/*
 * Holds one immutable screen state, with the factories setting the valid field combinations over
 * the NONE and null defaults. Only message sets snackMessage and only data sets data. product
 * keeps LOADING on, so progress stays visible while navigation to the product screen starts.
 */
package scan

import app.catalog.Product
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class ScanViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: List<String>? = null,
    val product: Product? = null,
    val fromCarePack: Boolean? = null,
    val snackMessage: String? = null
) {
    companion object {
        fun loadingState(): ScanViewModel =
            ScanViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

        fun data(data: List<String>): ScanViewModel =
            ScanViewModel(contentState = ContentState.CONTENT, data = data)

        fun product(product: Product, carePack: Boolean): ScanViewModel =
            ScanViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT, product = product, fromCarePack = carePack)

        fun message(message: String): ScanViewModel =
            ScanViewModel(contentState = ContentState.CONTENT, snackMessage = message)
    }
}
