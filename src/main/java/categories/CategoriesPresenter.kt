package categories

import app.catalog.Category
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetCacheCategoriesUseCase
import app.usecase.ProductsWithCacheUseCase
import he.v_2

/**
 * scheduler is used only for the delayed retries.
 */
class CategoriesPresenter(private val getCategories: ProductsWithCacheUseCase,
                          private val getCacheCategories: GetCacheCategoriesUseCase,
                          private val router: CategoryRouter,
                          private val scheduler: v_2,
                          errorMessageFactory: ErrorMessageMapper
) : BasePresenter<CategoriesView, CategoriesViewModel>(errorMessageFactory) {

    fun attach(view: CategoriesView) {
        val loadData = view.initialLoad().F { loadCategories(it) }
        val refreshData = view.refreshClicks().F { refreshCategories(it) }
        val retryData = view.retryClicks().F { retryCategories(it) }
        bind(view, loadData, refreshData, retryData)
        // Category clicks go to the router, not through bind; the result is added to disposables.
        hf.a_2.a(view.categoryClicks().t0 { router.openCategory(it.id, it.name) }, disposables)
    }

    private fun loadCacheCategories() = getCacheCategories.execute(Unit).H().U(CacheMapper::toCategoryState)
            .r0(CategoriesViewModel.loadingState())

    // Cached categories are shown until the fresh list arrives
    private fun loadCategories(value: Unit) = getCategories.execute(Unit).H().U(ContentMapper::toContentState)
            .q0(loadCacheCategories())
            .e0(this::toErrorState)

    /**
     * A failed refresh becomes snackState, which keeps content shown and carries no data, so the
     * current list stays and the error appears as a snack.
     */
    private fun refreshCategories(value: Unit) =
            getCategories.execute(Unit).H().U(RefreshMapper::toContentState)
                    .e0 { CategoriesViewModel.snackState(getErrorMessage(it)) }

    /**
     * Unlike refresh, a retry that still fails ends in the full error state, as the initial load
     * does.
     */
    private fun retryCategories(value: Unit) =
            getCategories.execute(Unit).H().U(RetryMapper::toContentState)
                    .r0(CategoriesViewModel.retryState())
                    .d0(RetryWithDelay(scheduler))
                    .e0(this::toErrorState)

    private fun toErrorState(e: Throwable) = CategoriesViewModel.errorState(getErrorMessage(e))

    object ContentMapper {
        fun toContentState(categories: List<Category>) = CategoriesViewModel
                .contentState(categories)
    }

    /**
     * An empty cache maps to the loading state, so the spinner shows instead of an empty list.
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
