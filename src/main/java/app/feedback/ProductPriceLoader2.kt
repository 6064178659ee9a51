/*
 * Resolves a product's price, preferring the given map keyed by product id and falling back to
 * RefreshProductPrice. The map is read on the io scheduler and work then continues on the main
 * thread: a non-empty cached price returns a copy with category set to that price, otherwise the
 * callback gets the use case result, or the unchanged product on error.
 */
package app.feedback

import app.catalog.Product
import app.usecase.RefreshProductPrice
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProductPriceLoader2(private val getProductResultWithPrice: RefreshProductPrice) {
    private val disposables = CompositeDisposable()

    fun loadProductWithPrice(
        product: Product,
        hashProductPrice: HashMap<String, String>,
        priceCallBack: (Product) -> Unit
    ) {
        val disposable = Single.fromCallable { hashProductPrice.get(product.id) ?: "" }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { price -> if (price.isNotEmpty()) Single.just(product.copy(category = price)) else getProductResultWithPrice.execute(product).onErrorReturn { product } }
            .subscribe { priceCallBack.invoke(it) }
        disposables.add(disposable)
    }

    fun dispose() {
        disposables.dispose()
    }
}
