/*
 * Loads two products for comparison, joins each with its price, and turns the result into a stream
 * of CompareViewModel states for CompareView. A load emits loading(), then either data or an error
 * model. A retry emits retry() and resubscribes through RetryWithDelay before falling back to an
 * error model.
 */
package compare2

import app.catalog.Product
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase
import app.usecase.ProductPriceUseCase2
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables

class ComparePresenter(private val getData: ProductDetailUseCase,
                       private val getPriceOfProduct: ProductPriceUseCase2,
                       private val scheduler: Scheduler,
                       errorMessageFactory: ErrorMessageMapper) : BasePresenter<CompareView, CompareViewModel>(errorMessageFactory) {

    override fun bind(view: CompareView) {
        // Each emitted key pair starts its own fetch, and flatMap lets fetches from repeated
        // emissions run side by side.
        val loadData = view.loadIntent().flatMap { loadData(it) }
        val retryData = view.retryIntent().flatMap { retryData(it) }
        bind(view, loadData, retryData)
    }

    private fun loadData(param: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            fetchProducts(param)
            .startWith(CompareViewModel.loading())
            .onErrorReturn { onError(it) }

    private fun retryData(param: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            fetchProducts(param)
                    .startWith(CompareViewModel.retry())
                    .retryWhen { it.flatMap(RetryWithDelay<Any>(scheduler)) }
                    .onErrorReturn { onError(it) }

    private fun fetchProducts(param: Pair<ProductCategoryKey, ProductCategoryKey>): Observable<CompareViewModel> =
            Observables.zip(getProduct(param.first),
                    getProduct(param.second))
                    .map { CompareViewModel.createData(it) }

    /**
     * The product waits for its price, whichever of the two arrives first.
     */
    private fun getProduct(param: ProductCategoryKey): Observable<Product> {
        return getData.execute(param.toRequest())
                .toObservable()
                .zipWith(getPriceOfProduct.execute(param.productId).toObservable()) {
                    product: Product, price: String -> product.withPrice(price)
                }
    }

    private fun ProductCategoryKey.toRequest(): ProductDetailUseCase.DetailParam =
            ProductDetailUseCase.DetailParam(productId = this.productId, categoryId = this.categoryId, tab = "detailed_specification")

    /**
     * The copy stores the price string in category, which the compare header then shows in its
     * category slot.
     */
    private fun Product.withPrice (price:String) = copy(category = price)

    private fun onError (e1: Throwable): CompareViewModel {
        return CompareViewModel.error(getErrorMessage2(e1))
    }

}
