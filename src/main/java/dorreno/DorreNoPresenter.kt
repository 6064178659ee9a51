/*
 * Turns the view's load, refresh and retry intents into view-model streams from the categories use
 * case and sends category taps to the navigator. The three flows differ only in how they start and
 * fail. Load emits a progress state, then content or a full error. A failed refresh shows a
 * snackbar and keeps the existing list. Retry emits a retry state and applies RetryWithDelay
 * before falling back to the error state.
 */
package dorreno

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ProductCategories
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo

class DorreNoPresenter(private val getData: ProductCategories,
                                       private val router: CategoryNavigator,
                                       private val scheduler: v_2,
                                       errorMessageFactory: ErrorMessageMapper
) : BasePresenter<DorreNoView, DorreNoViewModel>(errorMessageFactory) {

    private fun loadData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).toObservable()
                .map<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .startWith(DorreNoViewModel.loadingState())
                .onErrorReturn { onError(it) }
    }

    /**
     * Emits no loading state first, because the swipe spinner already shows progress.
     */
    private fun refreshData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).toObservable()
                .map<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .onErrorReturn { DorreNoViewModel.snackMessageState(getErrorMessage(it)) }
    }

    private fun retryData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).toObservable()
                .map<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .startWith(DorreNoViewModel.retryState())
                .onErrorResumeNext(RetryWithDelay(scheduler))
                .onErrorReturn { onError(it) }
    }

    private fun onError(e: Throwable): DorreNoViewModel {
        return DorreNoViewModel.errorState(getErrorMessage(e))
    }

    override fun attach(view: DorreNoView) {
        val loadData = view.initialLoadIntent().flatMap { loadData(it) }
        val refreshData = view.refreshIntent().flatMap { refreshData(it) }
        val retryData = view.errorRetryIntent().flatMap { retryData(it) }

        bind(view, loadData, refreshData, retryData)

        // Subscribed apart from bind and added to the shared composite, so disposing the presenter
        // also ends navigation on taps.
        view.categorySelectionIntent()
                .subscribe { router.openCategory(it.id, it.name) }.addTo(composite)
    }
}
