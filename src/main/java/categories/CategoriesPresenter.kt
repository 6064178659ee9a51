/*
 * Turns the view's initial-load, refresh and retry signals into streams of CategoriesViewModel and
 * hands them to bind together with the view. The initial load shows loading, then the cached list,
 * then the fresh list. A refresh failure becomes a snackbar over the current content. A retry
 * shows the retry state and hands errors to RetryWithDelay before falling back to the error state.
 * Category clicks go straight to the router.
 */
package categories

import app.catalog.Category
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetCacheCategoriesUseCase
import app.usecase.ProductsWithCacheUseCase
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo

class CategoriesPresenter(private val getCategories: ProductsWithCacheUseCase,
                          private val getCacheCategories: GetCacheCategoriesUseCase,
                          private val router: CategoryRouter,
                          private val scheduler: v_2,
                          errorMessageFactory: ErrorMessageMapper
) : BasePresenter<CategoriesView, CategoriesViewModel>(errorMessageFactory) {

    override fun attach(view: CategoriesView) {
        // flatMap starts a new request for each emission and does not cancel earlier ones.
        val loadData = view.initialLoad().flatMap { loadCategories(it) }
        val refreshData = view.refreshClicks().flatMap { refreshCategories(it) }
        val retryData = view.retryClicks().flatMap { retryCategories(it) }
        bind(view, loadData, refreshData, retryData)
        // Added to disposables so the fragment's dispose() also stops click handling.
        view.categoryClicks().subscribe { router.openCategory(it.id, it.name) }.addTo(disposables)
    }

    /**
     * Emits loading first, then the cache; an empty cache maps to loading again, e.g. [] gives
     * loading, loading, so the spinner stays until the network result.
     */
    private fun loadCacheCategories() = getCacheCategories.execute(Unit).toObservable().map(CacheMapper::toCategoryState)
            .startWith(CategoriesViewModel.loadingState())

    // Cached categories are shown until the fresh list arrives
    private fun loadCategories(value: Unit) = getCategories.execute(Unit).toObservable().map(ContentMapper::toContentState)
            .startWith(loadCacheCategories())
            .onErrorReturn(this::toErrorState)

    /**
     * No startWith here, since the swipe spinner is already showing. On failure only a snackbar is
     * emitted, so the list on screen stays.
     */
    private fun refreshCategories(value: Unit) =
            getCategories.execute(Unit).toObservable().map(RefreshMapper::toContentState)
                    .onErrorReturn { CategoriesViewModel.snackState(getErrorMessage(it)) }

    /**
     * RETRY is emitted first. If the request and the retries via RetryWithDelay still fail,
     * onErrorReturn turns the error into the error state.
     */
    private fun retryCategories(value: Unit) =
            getCategories.execute(Unit).toObservable().map(RetryMapper::toContentState)
                    .startWith(CategoriesViewModel.retryState())
                    .onErrorResumeNext(RetryWithDelay(scheduler))
                    .onErrorReturn(this::toErrorState)

    /**
     * Message text comes from getErrorMessage, which uses the ErrorMessageMapper passed to the
     * base class.
     */
    private fun toErrorState(e: Throwable) = CategoriesViewModel.errorState(getErrorMessage(e))

    object ContentMapper {
        fun toContentState(categories: List<Category>) = CategoriesViewModel
                .contentState(categories)
    }

    /**
     * An empty cache yields the loading state, not an empty content list, so the user never sees a
     * blank list before the network answers.
     */
    object CacheMapper {
        fun toCategoryState(categories: List<Category>) =
                if (categories.isEmpty()) CategoriesViewModel.loadingState() else CategoriesViewModel
                        .contentState(categories)
    }

    object RefreshMapper {
        fun toContentState(categories: List<Category>) = CategoriesViewModel
                .contentState(categories)
    }

    object RetryMapper {
        fun toContentState(categories: List<Category>) = CategoriesViewModel
                .contentState(categories)
    }
}
