/*
 * Turns the product screen's user intents into ProductViewState emissions and side effects. attach
 * passes five intent streams to bind, which is handled by BasePresenter. It subscribes to sync,
 * favorite and share on its own and adds those subscriptions to composite. Each inner stream
 * catches its own errors, either turning them into a state or completing quietly, so one failed
 * request doesn't end its intent stream.
 */
package app.product

import android.graphics.Bitmap
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.feedback.ReviewPrompter
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.FavoriteProductUseCase
import app.usecase.GetChallenges
import app.usecase.LocalizedProductUseCase
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase2
import app.usecase.ProductDetailUseCase4
import app.usecase.ProductWithFallbackUseCase
import app.usecase.SetProductSynchronized
import app.usecase.StoreImageLoadUseCase
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class ProductPresenter(private val getProduct: ProductWithFallbackUseCase,
                       private val getFullProductWithTab: ProductDetailUseCase2,
                       private val getCacheProduct: ProductDetailUseCase4,
                       private val shareProduct: LocalizedProductUseCase,
                       private val setIsSynchronizedProduct: SetProductSynchronized,
                       private val setIsFavoriteProduct: FavoriteProductUseCase,
                       private val trackBadgeEvent: GetChallenges,
                       private val accengageHelper: PushManager,
                       private val reviewHelper: ReviewPrompter,
                       private val getHolderImage: StoreImageLoadUseCase<Bitmap>,
                       private val router: ProductRouter,
                       private val scheduler: Scheduler,
                       errorMessageFactory: ErrorMessageMapper) :
    BasePresenter<ProductView, ProductViewState>(errorMessageFactory) {

  private fun loadProduct(categoryKey: ProductCategoryKey) =
      getProduct.execute(categoryKey).map { ProductViewState.createData(it) }

  /**
   * Emits loading first, then the product state with its unlocked badges. Any error, including one
   * from loadProduct, becomes an error state that ends this inner stream.
   */
  private fun loadData(key: ProductCategoryKey) =
      loadProduct(key)
          .flatMap {
            // sendEvent turns its own failures into an empty list, so a badge failure still lets
            // the product show.
            sendEvent("reader", key.productId)
                .map { badges -> it.copy(badgesUnlocked = badges) }
          }
          .startWith(ProductViewState.loading())
          .onErrorReturn { onError(it) }

  /**
   * The cached read runs only when the full fetch fails (offline): a product saved offline can
   * then still be unsaved, and any other product can't be saved.
   */
  private fun loadFullData(categoryKey: ProductDetailUseCase2.ProductDetailParam) =
      getFullProductWithTab.execute(categoryKey).toObservable()
          .map { ProductViewState.fullProductState(true, it.isFeatured) }
          .onErrorResumeNext(
              getCacheProduct.execute(
                  ProductDetailUseCase4.GetProductParam(
                      categoryKey.productId, categoryKey.categoryId))
                  .toObservable()
                  .map { ProductViewState.fullProductState(false, it.isFeatured) }.onErrorReturn {
                    // Both the full fetch and the cached read failed, so the product is treated as
                    // neither full nor featured.
                    ProductViewState.fullProductState(false, false)
                  })

  /**
   * The cast types each element as ProductViewState, so the error branch can return a different
   * state value.
   */
  private fun loadHolderImage() = getHolderImage.execute(Unit)
      .map { ProductViewState.imageState(it) as ProductViewState }
      .onErrorReturn { ProductViewState.holderImageError(getErrorMessage(it)) }.toObservable()

  private fun onError(throwable: Throwable) =
      ProductViewState.errorState(getErrorMessage(throwable))

  /**
   * Because startWith sits above retryWhen, each resubscription emits retrying again before the
   * next attempt. After RetryWithDelay stops retrying, the error becomes an error state.
   */
  private fun retryData(key: ProductCategoryKey) =
      loadProduct(key).startWith(ProductViewState.retrying())
          .retryWhen(RetryWithDelay<Any>(scheduler))
          .onErrorReturn { onError(it) }

  /**
   * Tracking failures become an empty badge list, so callers never see an error from here.
   */
  private fun sendEvent(event: String, id: String) =
      trackBadgeEvent.execute(GetChallenges.ChallengeParam(event, id))
          .toObservable()
          .onErrorReturn { emptyList() }

  /**
   * Looks up the cached product by param, then asks for the localized share content by its id. Any
   * failure becomes an error state holding the mapped message.
   */
  private fun share(product: ProductDetailUseCase4.GetProductParam) =
      getCacheProduct.execute(product).toObservable()
          .flatMap { shareProduct.execute(it.id).toObservable() }
          .map { ProductViewState.shareState(it) }
          .startWith(ProductViewState.loading())
          .onErrorReturn { ProductViewState.holderImageError(getErrorMessage(it)) }

  override fun attach(view: ProductView) {
    // toSingleDefault passes the param on after askForReview completes, so loading starts only
    // after the review prompt.
    bind(view,
        view.intentProductParam()
            .flatMap { reviewHelper.askForReview().toSingleDefault(it).toObservable() }
            .flatMap { loadData(it) },
        view.intentCompare().flatMap { loadFullData(it) },
        view.intentErrorRetry().flatMap { retryData(it) },
        view.intentTracking().flatMap { sendEvent(it.first, it.second) }.map { ProductViewState.fromBadges(it) },
        view.intentLoad().flatMap { loadHolderImage() }
    )

    // onErrorComplete is needed because an error inside flatMapCompletable would end the whole
    // intent subscription. With it, a failed save or tag is dropped and later taps still work.
    view.intentSync()
        .flatMapCompletable {
          setIsSynchronizedProduct.execute(it)
              .andThen(accengageHelper.addTag("downloads", it.isSynchronized))
              .onErrorComplete()
        }
        .subscribe()
        .addTo(composite)

    // Same pattern as sync: persist the favorite flag, then set the push tag, and swallow any
    // failure.
    view.intentFavorite()
        .flatMapCompletable {
          setIsFavoriteProduct.execute(it)
              .andThen(accengageHelper.addTag("bookmarks", it.isFavorite))
              .onErrorComplete()
        }.subscribe().addTo(composite)

    // Share states go to the view directly rather than through bind. A state that carries share
    // content opens the router's share screen before it is rendered.
    view.intentShare().flatMap { share(it) }
        .subscribe({ it.share?.let { router.showShare(it.text) }; view.render(it) }).addTo(composite)
  }
}
