package app.favorites

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.CachedAccountUseCase
import app.usecase.ProductsAndCategories
import app.usecase.SupplyDocumentsLoader
import he.p_2
import he.v_2
import hf.a_2

class FavoritesPresenter(
    private val getFavorites: ProductsAndCategories,
    private val getFavoritesSupplies: SupplyDocumentsLoader,
    private val getaccount: CachedAccountUseCase,
    private val accengageHelper: PushManager,
    private val router: FavoritesRouter,
    private val scheduler: v_2,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<FavoritesView, FavoritesState>(errorMessageFactory) {

    override fun attach(view: FavoritesView) {
        // Triggers are wired crosswise by name: backTrigger runs loadData, retryTrigger runs
        // refreshData, and refreshTrigger runs retryData.
        val loadDataChange = view.backTrigger.F { loadData(it) }
        val refreshDataChange = view.retryTrigger.F { refreshData(it) }
        val retryDataChange = view.refreshTrigger.F { retryData(it) }

        bind(view, loadDataChange, refreshDataChange, retryDataChange)

        // Each click subscription is added to the presenter's composite.
        a_2.a(
            view.backClicks
                .t0 { router.openFavoritesProducts() },
            composite
        )

        a_2.a(
            view.categoryClicks
                .t0 { category ->
                    router.openCategory(category.id, category.name)
                },
            composite
        )

        a_2.a(
            view.supplyClicks
                .t0 { router.openFavoritesSupplies(it) },
            composite
        )
    }

    // Loads the account first, then combines favorites, supplies and the notification count.
    private fun getData(params: Unit) = getaccount.execute(params).H()
        .F { account ->
            val favoritesProductsRequest = getFavorites.execute(params).H()
            // Supplies are keyed by the loaded account's id, which is why this request has to wait
            // for the account.
            val favoritesSupplyRequest = getFavoritesSupplies.execute(account.id).H()
            val notificationNumberRequest = accengageHelper.observeUnreadCount()

            p_2.H0(
                favoritesProductsRequest,
                favoritesSupplyRequest,
                notificationNumberRequest
            ) { favorites, supplyDocs, notificationNumber ->
                FavoritesStateCombiner(favorites, supplyDocs, notificationNumber)
            }
        }

    private fun loadData(params: Unit) = getData(params)
        .r0(FavoritesState.ofLoading())
        .e0 { it.toErrorState() }

    /**
     * Failures here become a snack message over CONTENT rather than an ERROR screen, and no
     * loading state is passed.
     */
    private fun refreshData(params: Unit) = getData(params)
        .e0 {
            FavoritesState.ofSnackMessage(getErrorMessage(it))
        }

    /**
     * Passes ofRetry() where loadData passes ofLoading(), and adds RetryWithDelay on the injected
     * scheduler.
     */
    private fun retryData(params: Unit) = getData(params)
        .r0(FavoritesState.ofRetry())
        .d0(RetryWithDelay(scheduler))
        .e0 { it.toErrorState() }

    private fun Throwable.toErrorState() =
        FavoritesState.ofError(getErrorMessage(this))
}
