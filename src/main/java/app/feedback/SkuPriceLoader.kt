/*
 * Resolves a price string for one sku id. It reads from a caller-supplied map first and calls
 * SearchUseCase only when the map has nothing. Pending loads share one CompositeDisposable, which
 * dispose() cancels together.
 */
package app.feedback

import app.usecase.SearchUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SkuPriceLoader(private val getSkuPrice: SearchUseCase) {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * On a miss, a failed search is turned into "". The callback then gets an empty string both
     * when no price exists and when the lookup failed. Only the cached branch is sure to be
     * delivered on the main thread, because observeOn precedes flatMap.
     */
    fun loadSkuPrice(skuId: String, hashSkuPrice: HashMap<String, String>, priceCallBack: (String) -> Unit) {
        Single.fromCallable { lookupPrice(hashSkuPrice, skuId) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { price ->
                    if (price.isNotEmpty())
                        Single.just(price)
                    else
                        getSkuPrice.execute(skuId).onErrorReturn { "" }
                }
                .subscribe { data -> priceCallBack(data) }
                .addTo(compositeDisposable)
    }

    /**
     * A missing id and a cached empty string both return "" and so both trigger the remote lookup.
     */
    private fun lookupPrice(hashSkuPrice: HashMap<String, String>, skuId: String): String {
        return hashSkuPrice[skuId] ?: ""
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
