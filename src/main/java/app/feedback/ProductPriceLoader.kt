/*
 * Fetches a product's price for display, looking first in a caller-supplied id-to-price map and
 * calling ProductWithPriceUseCase only on a miss. Every load is added to one CompositeDisposable,
 * so dispose() cancels all pending loads. After that, any new load is disposed as soon as it is
 * added and never reaches its callback.
 */
package app.feedback

import app.catalog.Product
import app.usecase.ProductWithPriceUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ProductPriceLoader(private val getProductWithPrice: ProductWithPriceUseCase) {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * With the default empty map, every call falls through to the use case. A cached hit is
     * written into the product's category field. On a miss, a null brand is sent as "0", and a
     * failed lookup returns the product unchanged. Because observeOn comes before flatMap, only
     * the cached branch is sure to reach the callback on the main thread.
     */
    fun loadProductWithPrice(product: Product, hashProductPrice: HashMap<String, String> = HashMap(), priceCallBack: (Product) -> Unit) {
        Single.fromCallable { lookupPrice(hashProductPrice, product) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { price ->
                    if (price.isNotEmpty())
                        Single.just(product.copy(category = price))
                    else
                        getProductWithPrice.execute(ProductWithPriceUseCase.ProductParam(product.id, product.brand ?: "0")).onErrorReturn { product }
                }
                .subscribe { data -> priceCallBack(data) }
                .addTo(compositeDisposable)
    }

    /**
     * An absent id and a stored empty string both give "", and both count as a miss.
     */
    private fun lookupPrice(hashProductPrice: HashMap<String, String>, product: Product): String {
        return hashProductPrice[product.id] ?: ""
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
