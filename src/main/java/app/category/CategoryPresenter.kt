/*
 * Turns the screen's event streams into CategoryViewModel states for one product category. Three
 * entry streams (filter flow, filter-state flow and selection flow) each load page 1 through
 * data2. Refresh, paging, product clicks and the filters screen all follow the latest loaded model
 * and read its filters. The fields connected and compareSelection are written by the button and
 * compare streams and copied into every model that data2 builds later. attach wires all of this;
 * the bookmark, filters-screen and compare subscriptions go into composite instead of bind.
 */
package app.category

import android.graphics.Bitmap
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.model.ProductCategory
import app.presenter.BasePresenter
import app.reactive.mergeByKey
import app.reactive.RetryWithDelay
import app.rx.shared
import app.usecase.CountProducts
import app.usecase.ProductCategoryUseCase
import app.usecase.ProductsByCategoryUseCase
import app.usecase.ProductsConnectionStatus
import app.usecase.ProductsUseCase
import app.usecase.StoreImageSaveUseCase
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

/**
 * The scheduler is used only to time the delays between retries in retryData5.
 */
class CategoryPresenter(
    private val getCategory: ProductCategoryUseCase,
    private val getConnectivity: ProductsConnectionStatus,
    private val getProducts: ProductsUseCase,
    private val getNbProductsRemainingAfterFilter: CountProducts,
    private val setIsFavoriteCategory: ProductsByCategoryUseCase,
    private val accengageHelper: PushManager,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    private val router: ProductNavigator,
    private val scheduler: Scheduler,
    errorMessageFactory: ErrorMessageMapper) : BasePresenter<CategoryActions, CategoryViewModel>(errorMessageFactory) {


    /**
     * Written only by showButtonFlow. It stays false until the first event, so models built before
     * then carry isConnected false.
     */
    private var connected = false
    /**
     * Cleared to empty strings on each filter-state event and on every disconnect. Each
     * compareProductFlow event replaces it whole.
     */
    private var compareSelection: Pair<Pair<String, String>, Pair<String, String>> = Pair(Pair("", ""), Pair("", ""))

    /**
     * startWith sits upstream of retryWhen, so each retry sends the loading item again. Only
     * errors that outlast RetryWithDelay reach onErrorReturn.
     */
    private fun retryData5(category: String, favorite: Boolean): Observable<CategoryViewModel> {
        return data2(category, favorite)
                .startWith(CategoryViewModel.factory.loading())
                .retryWhen(RetryWithDelay<Any>(this.scheduler))
                .onErrorReturn {
                    errorState(it)
                }
    }

    /**
     * Always loads page 1 with no retry. Any error becomes the full error state after the loading
     * item.
     */
    private fun filterData2(category: String, favorite: Boolean, filters: List<Filter>?): Observable<CategoryViewModel> {
        return data2(category, favorite, 1, filters)
            .startWith(CategoryViewModel.factory.loadingWithFilters())
            .onErrorReturn {
                errorState(it)
            }
    }

    /**
     * Emits exactly one model per subscription, or an error. Products whose skus are empty are
     * removed after the model is built. So nbProductsTotal and enableShowMore still count them: 10
     * products, 3 of them with no skus, give a total of 10 and a list of 7.
     */
    private fun data2(category: String, favorite: Boolean, page: Int = 1, filters: List<Filter>? = emptyList()): Observable<CategoryViewModel> {
        // The literal id skips the category and connectivity lookups. The total becomes the page
        // size, isHides is false, and show-more depends only on the page being non-empty.
        return if (category == "supplyCategory") {
            this.getProducts.execute(ProductsUseCase.Param("supplyCategory", page, favorite, filters ?: emptyList()))
                .map {
                    CategoryViewModel.factory.fromProducts(
                        products = it,
                        filters = filters,
                        nbProductsTotal = it.size,
                        isHides = false,
                        isFirstPage = page == 1,
                        isConnected = this.connected,
                        buttonState = this.compareSelection
                    )
                        .copy(enableShowMore = it.isNotEmpty())
                }
                .map {
                    it.copy(products = it.products?.filter { product -> product.skus.isNotEmpty() })
                }
                .flatMapObservable {
                    // The count uses the model's filters rather than the parameter, because a null
                    // parameter is passed to fromProducts as null.
                    this.getNbProductsRemainingAfterFilter.execute(CountProducts.CountParam(categoryId = "supplyCategory", filters = it.filters))
                        .map { nb ->
                            it.copy(nbProducts = nb)
                        }
                        .toObservable()

                }
        } else {
            val cat = this.getCategory.execute(category)
            val connexion = this.getConnectivity.execute(Unit)
            // Waits for both results, and fails if either lookup fails.
            Single.zip(cat, connexion,
                BiFunction<ProductCategory, Boolean, Pair<ProductCategory, Boolean>> { t1, t2 ->
                    Pair(
                        t1,
                        t2
                    )
                })
                .flatMap { category_ ->
                    this.getProducts.execute(ProductsUseCase.Param(category, page, favorite, filters ?: emptyList()))
                        .map {
                            CategoryViewModel.factory.fromProducts(
                                products = it,
                                filters = filters,
                                nbProductsTotal = category_.first.nbProducts,
                                isHides = category_.first.isVisible,
                                isFirstPage = page == 1,
                                isConnected = this.connected,
                                buttonState = this.compareSelection
                            )
                                .copy(enableShowMore = category_.second && it.isNotEmpty())
                        }
                        .map {
                            it.copy(products = it.products?.filter { product -> product.skus.isNotEmpty() })
                        }
                }
                .flatMapObservable {
                    this.getNbProductsRemainingAfterFilter.execute(CountProducts.CountParam(categoryId = category, filters = it.filters))
                        .map { nb ->
                            it.copy(nbProducts = nb)
                        }
                        .toObservable()

                }
        }
    }

    /**
     * Loads page 1, the same as filterData2. It is fed from filterFlow, where null filters have
     * already become an empty list.
     */
    private fun loadData4(category: String, favorite: Boolean, filters: List<Filter>?): Observable<CategoryViewModel> {
        return data2(category, favorite, filters = filters)
            .startWith(CategoryViewModel.factory.loadingWithFilters())
            .onErrorReturn {
                errorState(it)
            }
    }

    /**
     * Emits no loading item, so the current list stays until the result arrives. Errors map to
     * refreshError instead of the full error state.
     */
    private fun refreshData4(category: String, favorite: Boolean, filters: List<Filter>?): Observable<CategoryViewModel> {
        return data2(category, favorite, 1, filters)
            .onErrorReturn { CategoryViewModel.factory.refreshError(getErrorMessage(it)) }
    }

    private fun errorState(e: Throwable): CategoryViewModel {
        return CategoryViewModel.factory.errorWith(getErrorMessage(e))
    }

    override fun attach(view: CategoryActions) {
        // Null filters become an empty list here. filterStateFlow below passes null through
        // unchanged.
        val mainFilterData =  view.filterFlow
            .switchMap {
                loadData4(it.first, it.second, it.third ?: emptyList())
            }.shared()

        val filterData =  view.filterStateFlow
            .switchMap {
                // The reset runs before the load starts, so the new models carry an empty
                // comparison.
                compareSelection = Pair(Pair("", ""), Pair("", ""))
                filterData2(it.first, it.second, it.third)
            }.shared()


        val retryData =  view.selectionFlow
            .switchMap {
                retryData5(it.first, it.second)
            }.shared()

        // Merge the initial data sources
        val mainData =  Observable.merge(mainFilterData, filterData, retryData)

        // Only the latest main emission keeps a compareFlow subscription, which reuses the filters
        // of that view model.
        val refreshData =  mainData.switchMap {
                viewModel ->
                view.compareFlow
                    .switchMap {
                        // Each compare event reloads page 1 for the category and favorite flag it
                        // carries.
                        refreshData4(it.first, it.second, viewModel.filters)
                    }
            }.shared()

        // Paging, clicks and the filters screen follow this stream, so a refreshed model replaces
        // the one they use.
        val allData = Observable.merge(mainFilterData, filterData, refreshData, retryData)

        // Only the latest list takes the next clicks: an older one would page on with its own
        // filters and products, and a click would open a screen for each list shown so far.
        val loadMore =  allData.filter { it.products != null }
            .switchMap {
                viewModel ->
                view.addFlow.map {
                    // The first click emits page 2. Each later click keeps the first click's
                    // category and favorite flag and adds one to the page: clicks give pages 2, 3,
                    // 4.
                    Pair(it, 2)
                } // Page numbering starts at 2
                    .scan { prev, next -> prev.copy(second = prev.second + 1) }
                    .switchMap {
                        // A new click cancels a page that has not arrived yet.
                        data2(it.first.first, it.first.second, it.second, viewModel.filters)
                    }
                    .scan(viewModel
                    ) { prev, next -> // scan: applies a function to each element of an Observable sequentially
                        prev.copy(products = (prev.products!! + next.products!!).mergeByKey(), buttonCompare = compareSelection, showButton = connected,
                            enableShowMore = next.products!!.isNotEmpty())
                    }
                    .skip(1)
                    .onErrorReturn {
                        // An error ends this paging chain until the next model arrives from
                        // allData.
                        CategoryViewModel.factory.refreshError(getErrorMessage(it)).copy(enableShowMore = false)
                    }
            }

        // The new selection is also read by every model data2 builds later.
        val comparisonSelection =  view.compareProductFlow.map {
            this.compareSelection = it
            CategoryViewModel.factory.compareState(this.compareSelection)
           }

        val buttonVisibility =  view.showButtonFlow.map {
            // Losing connectivity also clears any comparison choice.
            this.connected = it
            if (!this.connected)
                this.compareSelection = Pair(Pair("", ""), Pair("", ""))
            CategoryViewModel.factory.buttonState(this.connected, this.compareSelection)
        }

        val productClick =     allData.switchMap {
                viewModel ->
                view.navigationFlow.switchMap {
                    // A failed image save is ignored, so the navigation still happens. A newer
                    // click cancels a save that is still pending.
                    saveOrDeleteHolderImage.execute(it.image)
                        .onErrorComplete()
                        .andThen(Observable.just(it))
                }.map {
                    this.router.trackCategoryClick(categoryId = it.categoryId)
                    // The product screen receives the filters of the latest loaded model.
                    val intent = this.router.productIntent(categoryId = it. categoryId, productId = it.productId, fromCarePack = it.isFavorite, filters = viewModel.filters)
                    CategoryViewModel.factory.intentState(Pair(intent, it.position))
                }
            }


                bind(view,
                    mainFilterData,
                    filterData,
                    refreshData,
                    retryData,
                    loadMore,
                    comparisonSelection,
                    buttonVisibility,
                    productClick

                )
        // The tag is added only after the favorite call completes. Errors from either step are
        // dropped, so one failure does not end the subscription.
        view.clearFlow
            .flatMapCompletable {
                this.setIsFavoriteCategory.execute(ProductsByCategoryUseCase.CategoryParam(it.first, it.second))
                    .andThen(
                        this.accengageHelper.addTag("bookmarks", it.second)
                    )
                    .onErrorComplete()
            }.subscribe()
            .addTo(this.composite)

        // The filters screen opens with the filters of the latest model from allData.
        allData.switchMap {
            vm ->
            view.titleFlow.map {
                Pair(it, vm.filters)
            }
        }
            .subscribe {
                val intent = this.router.filtersIntent(it.first, it.second)
                view.openIntent(intent)
            }
            .addTo(this.composite)

                // The map is used only for its call to openCompare; the results are discarded.
                view.compareButtonFlow.map {
                    this.router.openCompare(it)
                    }.subscribe()
            .addTo(this.composite)
    }

}
