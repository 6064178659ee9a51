package app.yields

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import supplies.SuppliesRouter
import app.usecase.AccountUseCase
import app.usecase.SuppliesYield
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

class YieldPresenter(
    private val getYieldSearchResult: SuppliesYield,
    private val getAccount: AccountUseCase,
    private val router: SuppliesRouter,
    errorMessageFactory: ErrorMessageMapper) : BasePresenter<YieldView, YieldViewModel>(errorMessageFactory) {
    private var accountActive = false
    override fun attach(view: YieldView) {
        getAccount.execute(Unit)
            .subscribe({ accountActive = !it.isGuest }, { accountActive = false })
            .addTo(composite)
        // accountActive is read as each search starts; an account that failed to load counts as a
        // guest. switchMap drops a running search when a newer query arrives, so only
        // results for the latest query render.
        val viewModels = view.searchQueries().switchMap { loadData(it, accountActive) }
        bind(view, viewModels)
        // The subscription is added to composite so it is disposed together with the presenter's
        // other subscriptions.
        view.yieldClicks().subscribe { router.openYieldDetail(it) }.addTo(composite)
    }

    private fun loadData(search: String, accountActive: Boolean): Observable<YieldViewModel> {
        return getYieldSearchResult.execute(search)
            .toObservable()
            .map { YieldViewModel.loaded(it, accountActive) }
            .onErrorReturn { YieldViewModel.error(it.getErrorMessage()) }
    }
}
