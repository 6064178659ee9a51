/*
 * Loads two products for comparison and emits CompareViewModel states to a CompareView. bind
 * routes the view's initial intent to loadData and its retry intent to retryData. Both go through
 * getProductPair, which zips the two products, and each product is itself a zip of a detail
 * request and a price request. A failure ends as an error view model instead of an error signal.
 */
package compare

import app.catalog.Product
import compare2.CompareViewModel
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase
import app.usecase.ProductPriceUseCase2
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.zipWith

class ComparePresenter(private val getData: ProductDetailUseCase, private val getPriceOfProduct: ProductPriceUseCase2,
                       private val scheduler: Scheduler, errorMessageFactory: ErrorMessageMapper)
    : BasePresenter<CompareView, CompareViewModel>(errorMessageFactory) {

    override fun bind(view: CompareView) {
        val initLoad = view.initialIntent().flatMap { loadData(it) }
        // flatMap merges, so each retry click starts another load without cancelling one that is
        // still running.
        val reload = view.retryIntent().flatMap { retryData(it) }
        bind(view, initLoad, reload)
    }

    private fun loadData(key: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            getProductPair(key).startWith(CompareViewModel.loading()).onErrorReturn { errorViewModel(it) }

    /**
     * startWith sits before retryWhen, so each resubscription emits retry again until
     * RetryWithDelay stops retrying.
     */
    private fun retryData(key: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            getProductPair(key).startWith(CompareViewModel.retry())
                    .retryWhen { it.flatMap(RetryWithDelay<Any>(scheduler)) }
                    .onErrorReturn { errorViewModel(it) }

    private fun getProductPair(key: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            getProduct(key.first).zipWith(getProduct(key.second)).map { CompareViewModel.createData(it) }

    /**
     * The price string replaces the product's category field, which the fragment later shows in
     * the category text views.
     */
    private fun getProduct(key: ProductCategoryKey): Observable<Product> = getData.execute(toRequest(key))
            .toObservable().zipWith(getPriceOfProduct.execute(key.productId)
            .toObservable(), BiFunction { product: Product, price: String -> product.copy(category = price) })

    private fun toRequest(key: ProductCategoryKey) = ProductDetailUseCase.DetailParam(productId = key.productId,
            categoryId = key.categoryId, tab = "detailed_specification")

    private fun errorViewModel(e: Throwable) = CompareViewModel.error(getErrorMessage2(e))
}
