/*
 * Turns the view's load, refresh and retry requests into SuppliesViewModel states and binds them
 * for rendering, while click streams go straight to the router. A load request is paired with an
 * account, shows the loading or cached state first, then fresh supplies with a logged-in flag
 * taken from the account. Refresh reports a failure as a snack message, and retry keeps
 * resubscribing through RetryWithDelay before it settles on an error state. The click
 * subscriptions are added to composite.
 */
package supplies

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.AccountUseCase
import app.usecase.SuppliesCacheUseCase
import app.usecase.SuppliesUseCase
import io.reactivex.rxkotlin.addTo
import app.util.applySchedulers
import io.reactivex.Observable
import io.reactivex.Scheduler

class SuppliesPresenter(private val getSupplies: SuppliesUseCase,
                        private val getCacheSupplies: SuppliesCacheUseCase,
                        private val getAccount: AccountUseCase,
                        private val router: SuppliesRouter,
                        private val scheduler: Scheduler,
                        errorMessageFactory: ErrorMessageMapper): BasePresenter<SuppliesView, SuppliesViewModel>(errorMessageFactory) {

    /**
     * zipWith pairs load requests with account emissions in order, so a load request only proceeds
     * once an account value has been emitted to match it.
     */
    override fun attach(view: SuppliesView) {
        //state
        val loadState = view.loadRequests()
                .zipWith(getAccount.execute(Unit).toObservable()) { param: Unit, account: Account -> param to account }
                .flatMap { loadData(it.first, it.second) }
                .applySchedulers()

        val refreshState = view.refreshRequests()
                .flatMap { refreshData(it) }
                .applySchedulers()

        val retryState = view.retryRequests()
                .flatMap { retryData(it) }
                .applySchedulers()

        //render
        bind(view, loadState, refreshState, retryState)

        //clicks
        view.supplyCategoryClicks().subscribe { router.openSupplyCategory(it) }
                .addTo(composite)

        view.yieldClicks().subscribe { router.openYieldList() }
                .addTo(composite)
    }

    /**
     * Always emits loading first, then one more state: cached content, or loading again when the
     * cache list is empty.
     */
    private fun loadCacheData(): Observable<SuppliesViewModel> {
        return getCacheSupplies.execute(Unit)
                .toObservable()
                // an empty cache keeps the loading state
                .map { if (it.isEmpty()) SuppliesViewModel.createLoading() else SuppliesViewModel.createContent(it) }
                .startWith(SuppliesViewModel.createLoading())
    }

    /**
     * startWith puts the whole cache sequence ahead of the network result. With three cached items
     * the view sees loading, content (cache, userIsLogged false), then content (fresh, true).
     * onErrorReturn sits below startWith, so a cache or network failure ends the stream with one
     * error state.
     */
    private fun loadData(param: Unit, account: Account): Observable<SuppliesViewModel> {
        return getSupplies.execute(param)
                .toObservable()
                .map { SuppliesViewModel.createContent(it, !account.isGuest) }
                .startWith(loadCacheData())
                .onErrorReturn { toErrorState(it) }
    }

    /**
     * No loading state is emitted first; a failure yields CONTENT with a snack, not the error
     * state. userIsLogged stays false here.
     */
    private fun refreshData(param: Unit): Observable<SuppliesViewModel> {
        return getSupplies.execute(param)
                .toObservable()
                .map { SuppliesViewModel.createContent(it) }
                .onErrorReturn { SuppliesViewModel.createSnack(getErrorMessage(it)) }
    }

    /**
     * retryWhen resubscribes everything above it, including startWith, so the retry state is
     * emitted again on each attempt. Only when the RetryWithDelay handler itself errors does
     * onErrorReturn turn that into an error state.
     */
    private fun retryData(param: Unit): Observable<SuppliesViewModel> {
        return getSupplies.execute(param)
                .toObservable()
                .map { SuppliesViewModel.createContent(it) }
                .startWith(SuppliesViewModel.createRetry())
                .retryWhen { it.flatMap(RetryWithDelay<Any>(scheduler)) }
                .onErrorReturn { toErrorState(it) }
    }

    /**
     * Shared by load and retry; getErrorMessage comes from BasePresenter.
     */
    private fun toErrorState(error: Throwable) = SuppliesViewModel.createError(getErrorMessage(error))
}
