/*
 * Returns a Sku with its price filled in. It uses a caller-supplied map of sku id to price when
 * that has an entry, and otherwise calls ProductPriceUseCase. All loads share one
 * CompositeDisposable, so dispose() stops every pending callback, including those of loads started
 * afterwards.
 */
package app.feedback

import app.catalog2.Sku
import app.usecase.ProductPriceUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SkuWithPriceLoader(private val getSkuWithPrice: ProductPriceUseCase) {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * For example, a map {"42" to "9.99"} and a sku with id "42" give a copy of that sku with
     * price "9.99", and no use-case call is made. If the use case fails, the original sku is
     * passed back unchanged.
     */
    fun loadSkuWithPrice(sku: Sku, hashSkuPrice: HashMap<String, String>, priceCallBack: (Sku) -> Unit) {
        Single.fromCallable { lookupPrice(hashSkuPrice, sku) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { price ->
                    if (price.isNotEmpty())
                        Single.just(sku.copy(price = price))
                    else
                        getSkuWithPrice.execute(ProductPriceUseCase.ProductParam(sku)).onErrorReturn { sku }
                }
                .subscribe { data -> priceCallBack(data) }
                .addTo(compositeDisposable)
    }

    /**
     * Absent ids and empty cached strings both return "", which the caller treats as a miss.
     */
    private fun lookupPrice(hashSkuPrice: HashMap<String, String>, sku: Sku): String {
        return hashSkuPrice[sku.id] ?: ""
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
