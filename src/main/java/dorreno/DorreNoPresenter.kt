package dorreno

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ProductCategories
import he.p_2
import he.v_2

internal class DorreNoPresenter(private val getData: ProductCategories,
                                       private val router: CategoryNavigator,
                                       private val scheduler: v_2,
                                       errorMessageFactory: ErrorMessageMapper
) : BasePresenter<DorreNoView, DorreNoViewModel>(errorMessageFactory) {

    /**
     * Load and retry failures become errorState. Refresh failures become a snack message instead,
     * so an existing list stays visible.
     */
    private fun loadData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).H()
                .U<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .r0(DorreNoViewModel.loadingState())
                .e0 { onError(it) }
    }

    private fun refreshData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).H()
                .U<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .e0 { DorreNoViewModel.snackMessageState(getErrorMessage(it)) }
    }

    private fun retryData(params: Unit): p_2<DorreNoViewModel> {
        return getData.execute(params).H()
                .U<DorreNoViewModel> { DorreNoViewModel.contentState(it) }
                .r0(DorreNoViewModel.retryState())
                .d0(RetryWithDelay(scheduler))
                .e0 { onError(it) }
    }

    private fun onError(e: Throwable): DorreNoViewModel {
        return DorreNoViewModel.errorState(getErrorMessage(e))
    }

    /**
     * Each intent stream is mapped to its own view model source before being handed to bind.
     */
    override fun attach(view: DorreNoView) {
        val loadData = view.initialLoadIntent().F { loadData(it) }
        val refreshData = view.refreshIntent().F { refreshData(it) }
        val retryData = view.errorRetryIntent().F { retryData(it) }

        bind(view, loadData, refreshData, retryData)

        // Selection is not rendered. It is kept in composite, apart from bind, and only opens the
        // category screen.
        hf.a_2.a(view.categorySelectionIntent()
                .t0 { router.openCategory(it.id, it.name) }, composite)
    }
}
