/*
 * Turns the view's load, retry and badge-tracking streams into streams of
 * ProductDescriptionViewModel and hands all three to bind. Load and retry share fetchProductTab.
 * They differ in the first state they emit and in whether a failed request goes through
 * RetryWithDelay, and both end a failure as an error view model. Badge requests fall back to an
 * empty badge list instead.
 */
package app.productdescription

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetChallenges
import app.usecase.GetProductWithTab
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2

class ProductDescriptionPresenter(
    private val trackBadgeEvent: GetChallenges,
    private val getProductWithTab: GetProductWithTab,
    private val scheduler: v_2,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<ProductDescriptionView, ProductDescriptionViewModel>(errorMessageFactory) {

    private fun loadData(
        productId: String,
        categoryId: String,
        name: String,
        filters: List<Filter>,
        sortOrder: String?,
        areSeasonsInSameLevel: Boolean
    ): p_2<ProductDescriptionViewModel> {
        // startWith emits the loading state before any data. onErrorReturn sits inside the
        // per-request stream, so a failure becomes an error view model and the outer loadParams
        // stream keeps running for later requests.
        return fetchProductTab(productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel)
            .startWith(ProductDescriptionViewModel.loading())
            .onErrorReturn { onError(it) }
    }

    private fun retryData(
        productId: String,
        categoryId: String,
        name: String,
        filters: List<Filter>,
        sortOrder: String?,
        areSeasonsInSameLevel: Boolean
    ): p_2<ProductDescriptionViewModel> {
        return fetchProductTab(productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel)
            .startWith(ProductDescriptionViewModel.retrying())
            .onErrorResumeNext(RetryWithDelay(scheduler))
            .onErrorReturn { onError(it) }
    }

    private fun loadBadges(challengeId: String, challengeName: String): p_2<ProductDescriptionViewModel> {
        // Badge results are turned into a view model through createBadges. The lambda given to onErrorReturn
        // supplies an empty list.
        return trackBadgeEvent.execute(GetChallenges.ChallengeParam(challengeId, challengeName))
            .toObservable()
            .onErrorReturn { emptyList() }
            .map { ProductDescriptionViewModel.createBadges(it) }
    }

    private fun fetchProductTab(
        productId: String,
        categoryId: String,
        name: String,
        filters: List<Filter>,
        sortOrder: String?,
        areSeasonsInSameLevel: Boolean
    ): p_2<ProductDescriptionViewModel> {
        // The six params are passed in the order ProductDetailParam takes them, and each result
        // becomes a data view model.
        return getProductWithTab.execute(GetProductWithTab.ProductDetailParam(productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel))
            .map { ProductDescriptionViewModel.createData(it) }
    }

    private fun onError(throwable: Throwable): ProductDescriptionViewModel {
        return ProductDescriptionViewModel.createError(getErrorMessage(throwable))
    }

    override fun attach(view: ProductDescriptionView) {
        // flatMap starts a request for every emitted Param without cancelling earlier ones, so
        // results of overlapping requests can arrive in any order. The destructuring relies on
        // Param exposing its six components in this order.
        val loadData = view.loadParams()
            .flatMap { (productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel) ->
                loadData(productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel)
            }
        val retryData = view.retryParams()
            .flatMap { (productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel) ->
                retryData(productId, categoryId, name, filters, sortOrder, areSeasonsInSameLevel)
            }
        val sendEvent = view.trackEvents()
            .flatMap { (challengeId, challengeName) -> loadBadges(challengeId, challengeName) }
        bind(view, loadData, retryData, sendEvent)
    }
}
