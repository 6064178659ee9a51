package app.favorites

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.CachedAccountUseCase
import app.usecase.ProductsAndCategories
import app.usecase.SupplyDocumentsLoader
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo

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
        val loadDataChange = view.backTrigger.flatMap { loadData(it) }
        val refreshDataChange = view.retryTrigger.flatMap { refreshData(it) }
        val retryDataChange = view.refreshTrigger.flatMap { retryData(it) }

        bind(view, loadDataChange, refreshDataChange, retryDataChange)

        // Each click subscription is added to the presenter's composite.
            view.backClicks
                .subscribe { router.openFavoritesProducts() }
                .addTo(composite)

            view.categoryClicks
                .subscribe { category ->
                    router.openCategory(category.id, category.name)
                }
                .addTo(composite)

            view.supplyClicks
                .subscribe { router.openFavoritesSupplies(it) }
                .addTo(composite)
    }

    // Loads the account first, then combines favorites, supplies and the notification count.
    private fun getData(params: Unit) = getaccount.execute(params).toObservable()
        .flatMap { account ->
            val favoritesProductsRequest = getFavorites.execute(params).toObservable()
            // Supplies are keyed by the loaded account's id, which is why this request has to wait
            // for the account.
            val favoritesSupplyRequest = getFavoritesSupplies.execute(account.id).toObservable()
            val notificationNumberRequest = accengageHelper.observeUnreadCount()

            p_2.zip(
                favoritesProductsRequest,
                favoritesSupplyRequest,
                notificationNumberRequest
            ) { favorites, supplyDocs, notificationNumber ->
                FavoritesStateCombiner(favorites, supplyDocs, notificationNumber)
            }
        }

    private fun loadData(params: Unit) = getData(params)
        .startWith(FavoritesState.ofLoading())
        .onErrorReturn { it.toErrorState() }

    /**
     * Failures here become a snack message over CONTENT rather than an ERROR screen, and no
     * loading state is passed.
     */
    private fun refreshData(params: Unit) = getData(params)
        .onErrorReturn {
            FavoritesState.ofSnackMessage(getErrorMessage(it))
        }

    /**
     * Passes ofRetry() where loadData passes ofLoading(), and adds RetryWithDelay on the injected
     * scheduler.
     */
    private fun retryData(params: Unit) = getData(params)
        .startWith(FavoritesState.ofRetry())
        .onErrorResumeNext(RetryWithDelay(scheduler))
        .onErrorReturn { it.toErrorState() }

    private fun Throwable.toErrorState() =
        FavoritesState.ofError(getErrorMessage(this))
}
