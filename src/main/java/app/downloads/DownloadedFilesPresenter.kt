/*
 * Drives the downloads screen by turning the view's event streams into view models or navigation.
 * Refresh, retry and login-check requests each combine the downloaded products and podcasts into
 * one content model, preceded or replaced by loading, retry-loading, refresh-error or error
 * models. Delete requests clear the product's synchronized flag or act on a downloaded podcast,
 * and they swallow failures. Clicks run the holder-image use case before routing. Every
 * subscription is added to the base presenter's composite, so attach must run before the view
 * emits.
 */
package app.downloads

import android.graphics.Bitmap
import app.catalog.Podcast
import app.catalog.Product
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.AutoLoginCheckUseCase
import app.usecase.PodcastListLoader
import app.usecase.PodcastUseCase
import app.usecase.ProductListUseCase
import app.usecase.SetPodcastFavorite
import app.usecase.SetProductSynchronized
import app.usecase.StoreImageSaveUseCase
import app.usecase.SyncDownloadedFiles
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class DownloadedFilesPresenter(
    private val getDownloadedFiles: ProductListUseCase,
    private val setIsSynchronizedProduct: SetProductSynchronized,
    private val desynchronizedAllProducts: SyncDownloadedFiles,
    private val getDownloadedPodcasts: PodcastListLoader,
    private val downloadPodcast: SetPodcastFavorite,
    private val removeAllDownloadPodcast: PodcastUseCase,
    private val accengageHelper: PushManager,
    private val userIsLogged: AutoLoginCheckUseCase,
    private val router: DownloadsRouter,
    private val scheduler: Scheduler,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<DownloadedFilesView, DownloadedFilesViewModel>(errorMessageFactory) {

    private fun zipDownloads(unit: Unit): Observable<DownloadedFilesViewModel> {
        // Zip pairs the single result of each loader; if either loader fails, the whole stream
        // errors and neither list is shown.
        return Observable.zip(
            getDownloadedFiles.execute(unit).toObservable(),
            getDownloadedPodcasts.execute(unit).toObservable(),
             { products, podcasts -> combineDownloads(products, podcasts) }
        )
    }

    private fun combineDownloads(
        downloadedProducts: List<Product>,
        downloadedPodcasts: List<Podcast>
    ): DownloadedFilesViewModel {
        return DownloadedFilesViewModel.createContent(
            DownloadedFilesViewModel.DownloadedFilesData(
                downloadedProducts,
                downloadedPodcasts
            )
        )
    }

    /**
     * Emits a loading model first, then content. Errors become an error model instead of
     * terminating, so the logout-request subscription in attach keeps working.
     */
    private fun loadData(unit: Unit): Observable<DownloadedFilesViewModel> {
        return zipDownloads(unit)
            .startWith(DownloadedFilesViewModel.createLoading())
            .onErrorReturn { error ->
                onError(
                    error
                )
            }
    }

    /**
     * No loading model is emitted, so the current content stays visible while refreshing; failures
     * produce a refresh-error model.
     */
    private fun refreshData(unit: Unit): Observable<DownloadedFilesViewModel> {
        return zipDownloads(unit)
            .onErrorReturn { error ->
                DownloadedFilesViewModel.createRefreshError(
                    getErrorMessage(error)
                )
            }
    }

    /**
     * retryWhen resubscribes to the startWith-prefixed stream, so each retry emits the
     * retry-loading model again; only an error from the retry handler reaches onErrorReturn.
     */
    private fun retryData(unit: Unit): Observable<DownloadedFilesViewModel> {
        return zipDownloads(unit)
            .startWith(DownloadedFilesViewModel.createRetryLoading())
            .retryWhen(RetryWithDelay<Any>(scheduler))
            .onErrorReturn { error ->
                onError(
                    error
                )
            }
    }

    override fun attach(view: DownloadedFilesView) {
        // Refresh and retry models go through bind; login-check results are handled separately
        // below because they may navigate instead of render.
        bind(view, view.refreshRequests().flatMap(this::refreshData),
             view.retryRequests().flatMap(this::retryData))

        // Each product must carry a brand here. The synchronized flag is set to false, then the
        // downloads tag is sent as false; any error completes the item so later deletions are
        // still processed.
        view.deleteProductRequests().flatMapCompletable { product ->
            setIsSynchronizedProduct.execute(
                SetProductSynchronized.Param(product.id, product.brand!!, false)
            )
                .andThen(accengageHelper.addTag("downloads", false))
                .onErrorResumeNext {
                    Completable.complete()
                }
        }.subscribe().addTo(composite)

        // Podcasts not marked as downloaded are ignored; a failure for one podcast is swallowed so
        // the stream keeps listening.
        view.deletePodcastRequests()
            .filter(Podcast::isDownload)
            .flatMapCompletable { podcast ->
                downloadPodcast.execute(podcast.id)
                    .onErrorResumeNext {
                        Completable.complete()
                    }
            }.subscribe().addTo(composite)

        view.productClicks()
            .flatMap {
                // Image use-case errors are ignored so navigation still happens; with flatMap,
                // rapid clicks can route in completion order rather than click order.
                saveOrDeleteHolderImage.execute(it.holderImage)
                    .onErrorComplete()
                    .andThen(Observable.just(it))
            }
            .subscribe {
            router.openProduct(it.categoryId, it.productId, it.bundle)
        }.addTo(composite)

        view.podcastClicks()
            .flatMap {
                saveOrDeleteHolderImage.execute(it.holderImage)
                    .onErrorComplete()
                    .andThen(Observable.just(it))
            }
            .subscribe { router.openPodcast(it.mediaId, it.bundle) }.addTo(composite)

        view.logoutRequests().flatMap { req ->
            userIsLogged.execute(Unit)
                .toObservable()
                .flatMap {
                    // A logged-in user gets the normal loading flow; otherwise a single
                    // logout-route model is emitted.
                    if (it) {
                        loadData(req)
                    } else {
                        Observable.just(DownloadedFilesViewModel.createRouteToLogout())
                    }
                }
        }.subscribe {
            // routeToLogout is nullable, so only an explicit true navigates; every other model is
            // rendered.
            if (it.routeToLogout == true) {
                router.openSplash()
            } else {
                view.render(it)
            }
        }.addTo(composite)

    }

    /**
     * Maps the throwable through the base presenter's message mapper into an error view model.
     */
    private fun onError(e: Throwable): DownloadedFilesViewModel {
        return DownloadedFilesViewModel.createError(getErrorMessage(e))
    }
}
