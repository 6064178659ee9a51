/*
 * Drives the favorites screen by turning view intents into view-model streams. Initial load, swipe
 * refresh and retry clicks all run the same fetch of favorite products zipped with the unread
 * count, and each adds its own start state and error policy. Product taps store or delete the
 * holder image, look up the product's category and then ask the router to open it.
 */
package favorites

import android.graphics.Bitmap
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetFavoriteProducts
import app.usecase.ProductCategoryName
import app.usecase.StoreImageSaveUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class FavoritesPresenter(
    private val getFavoritesProducts: GetFavoriteProducts,
    private val getCategoryIdForProductId: ProductCategoryName,
    private val accengageHelper: PushManager,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    private val router: FavoritesRouter,
    private val scheduler: Scheduler,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<FavoritesProductsApi, FavoritesProductsViewModel>(errorMessageFactory) {

    private fun fetchFavorites(unit: Unit): Observable<FavoritesProductsViewModel> {
        // The products single becomes a one-item observable, so zip pairs it with the first unread
        // count and emits at most one content view model.
        return getFavoritesProducts.execute(unit)
            .toObservable()
            .zipWith(accengageHelper.observeUnreadCount()) { products: List<Product>, count: Int ->
                products to count
            }
            .map {
                FavoritesProductsViewModel.factory.content(it.first, it.second)
            }
    }

    private fun loadData(unit: Unit): Observable<FavoritesProductsViewModel> =
        fetchFavorites(unit)
            .startWith(FavoritesProductsViewModel.factory.loading())
            .onErrorReturn { onError(it) }

    /**
     * No loading state is emitted here, and a failure becomes a refresh error carrying the mapped
     * message rather than a full error screen.
     */
    private fun refreshData(unit: Unit): Observable<FavoritesProductsViewModel> =
        fetchFavorites(unit)
            .onErrorReturn { FavoritesProductsViewModel.factory.refreshError(getErrorMessage(it)) }

    /**
     * Errors first go to RetryWithDelay on the injected scheduler, and only what still fails after
     * that turns into the error state.
     */
    private fun retryData(unit: Unit): Observable<FavoritesProductsViewModel> =
        fetchFavorites(unit)
            .startWith(FavoritesProductsViewModel.factory.retrying())
            .onErrorResumeNext(RetryWithDelay(scheduler))
            .onErrorReturn { onError(it) }

    private fun onError(e: Throwable): FavoritesProductsViewModel = FavoritesProductsViewModel.factory.error(getErrorMessage(e))

    override fun attach(view: FavoritesProductsApi) {
        bind(
            view,
            view.observeFavorites().flatMap { unit -> loadData(unit) },
            view.observeSnackMessages().flatMap { refreshFavorites -> refreshData(refreshFavorites) },
            view.observeLoadingState().flatMap { retry -> retryData(retry) }
        )

        // Failures of the image save are swallowed by onErrorComplete so navigation still
        // proceeds. The subscription is kept in composite alongside the bound streams.
        view.observeOpenProduct()
            .flatMap { data: FavoritesProductsApi.OpenProductData ->
                saveOrDeleteHolderImage.execute(data.holderImage)
                    .onErrorComplete()
                    .andThen(Observable.just(data))
            }
            .flatMapSingle { data: FavoritesProductsApi.OpenProductData ->
                getCategoryIdForProductId.execute(data.productId)
                    .map { categoryId ->
                        Triple(categoryId, data.productId, data.bundle)
                    }
            }
            .subscribe {
                router.openProduct(it.first, it.second, it.third)
            }
            .addTo(composite)
    }
}
