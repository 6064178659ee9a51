/*
 * Fetches a product's price through the use case and passes it to the callback, with any error
 * delivered as an empty string; dispose cancels pending loads, and any load added after it is
 * disposed at once.
 */
package app.feedback

import app.usecase.ProductPriceUseCase2
import io.reactivex.disposables.CompositeDisposable

class PriceOfProductLoader(private val getPriceOfProduct: ProductPriceUseCase2) {
    private val disposables = CompositeDisposable()

    fun loadPrice(
        productId: String,
        priceCallBack: (String?) -> Unit
    ) {
        val disposable = getPriceOfProduct.execute(productId).onErrorReturn { "" }
            .subscribe { priceOfProduct -> priceCallBack.invoke(priceOfProduct) }
        disposables.add(disposable)
    }

    fun dispose() {
        disposables.dispose()
    }
}
