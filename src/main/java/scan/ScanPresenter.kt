/*
 * Turns the view's two intent streams into ScanViewModel states and navigates once a product is
 * found. Decoded lists become cleaned codes or a message, and a picked code becomes a loading
 * state followed by a product load.
 */
package scan

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.LoadProductsUseCase
import io.reactivex.rxkotlin.addTo

class ScanPresenter(
    private val getProductAlwaysFromNet: LoadProductsUseCase,
    private val router: ScanRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<ScanView, ScanViewModel>(errorMessageFactory) {

    // Values like "a,code#b" carry the code in the second comma-separated part, before '#'
    private fun extractCode(code: String): String {
        // For example "x,123#y,z" splits into "x", "123#y" and "z", and the second part cut at '#'
        // gives "123". Input lacking either character is returned unchanged.
        var result = code
        if (code.contains(",") && code.contains("#")) {
            val strings = code.split(",")
            if (strings.size > 1) {
                result = strings[1].split("#")[0]
            }
        }
        return result
    }

    override fun attach(view: ScanView) {
        bind(view, view.resultIntents()
                .map { (message, data) ->
                    if (data.isNotEmpty())
                        // An empty list becomes the snack message instead of a dialog.
                        ScanViewModel.data(data.map(this::extractCode))
                    else
                        ScanViewModel.message(message)

                }.onErrorReturn { this.errorState(it) })

        // Each picked code starts its own load, emitting loading first. Errors are caught inside
        // flatMap, so one failed load does not end the outer stream.
        view.scanStartIntents()
                .flatMap { (code, fromCarePack) ->
                    getProductAlwaysFromNet.execute(code).toObservable()
                            .map { ScanViewModel.product(it, fromCarePack) }
                            .startWith(ScanViewModel.loadingState())
                            .onErrorReturn { this.errorState(it) }
                }.subscribe {
                    it.product?.let { product ->
                        if (product.brand != null && it.fromCarePack != null)
                            // Routing happens before render and only when brand and fromCarePack
                            // are both set, with brand passed as the category id.
                            router.openProduct(product.brand!!, product.id, it.fromCarePack)
                    }
                    view.render(it)
                }.addTo(this.disposables)
    }

    private fun errorState(e: Throwable): ScanViewModel {
        // Any failure becomes a snack-message state through the base error mapping.
        return ScanViewModel.message(this.getErrorMessage(e))
    }
}
