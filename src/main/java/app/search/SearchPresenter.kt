/*
 * Drives a search screen from the view's input streams with RxJava. Typed queries feed
 * autocomplete, while history-suggestion clicks and search-type changes start a product search,
 * and each result then loads extra category tabs. Tab selection, filters, paging and back are each
 * a switchMap over the latest state that has a result, so a newer search or tab choice replaces
 * whatever hangs off the older one. All view-model streams go to bind, and product and podcast
 * navigation first run saveOrDeleteHolderImage, ignoring its errors, before calling the router.
 * allName and podcastsTabName are read when a search result is mapped, so both must be set by then
 * or the lateinit access throws.
 */
package app.search

import android.graphics.Bitmap
import app.catalog.Badge
import app.catalog.SearchCategoryResult
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.product.NavigationEvent
import app.reactive.ItemMerger
import app.search.SearchViewModel.SearchResult
import app.search.SearchViewModel.Suggestion.HistorySuggestion
import app.search.SearchViewModel.Suggestion.ProductSuggestion
import app.search.SearchViewModel.TabCategory
import app.usecase.GetChallenges
import app.usecase.LoginUsernameUseCase
import app.usecase.SearchOverviewUseCase
import app.usecase.SearchPodcasts
import app.usecase.SearchProducts
import app.usecase.SearchProducts2
import app.usecase.SearchUseCase2
import app.usecase.StoreImageSaveUseCase
import app.util.format
import app.util.logOnNext
import app.util.signal
import app.util.state
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.Date

/**
 * Keeps no mutable state of its own besides the two lateinit tab labels; each subscription made
 * directly in attach is added to composite, which comes from BasePresenter.
 */
class SearchPresenter(
    private val getAutocomplete: SearchOverviewUseCase,
    private val search: SearchProducts,
    private val getPodcasts: SearchPodcasts,
    private val searchCategoriesResult: SearchProducts2,
    private val searchForCategory: SearchUseCase2,
    private val getUrlSearch: LoginUsernameUseCase,
    private val trackBadgeEvent: GetChallenges,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    private val router: Navigator,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<SearchView2, SearchViewModel>(errorMessageFactory) {

    /**
     * Label of the tab with id "0" that search() builds for results with products; it must be set
     * before the first search result is mapped.
     */
    lateinit var allName: String
    /**
     * Label of the tab with id "podcasts" that search() builds whenever podcasts are found; it
     * must be set before the first search result is mapped.
     */
    lateinit var podcastsTabName: String

    /**
     * Each derived stream below is built from streams declared above it; the view-model streams
     * are handed to bind, and the navigation streams are subscribed here and added to composite.
     */
    override fun attach(view: SearchView2) {
        // One stream serves two branches, split by the type of the pair's first element: history
        // suggestions start a search, and product suggestions navigate.
        val suggestionSelection = view.observeSuggestionSelection()
            .state()

        // share lets autocomplete and the several takeUntil signals below use one upstream
        // subscription to the typed queries.
        val queryAndCare = view.observeSearchTypes()
            .toSearchQuery()
            .share()

        // Tab choices; they are read anew inside categoryResultIntent for each categories state
        // that carries a result.
        val categorySelected = view.observeCategorySelected()
            .state()

        // A history click becomes a full search of its stored terms, with the pair's second value
        // used as the care-pack flag.
        val queryAndCareByHistory = suggestionSelection
            .filter { it.first is HistorySuggestion }
            .map { pair -> SearchViewModel.SearchQuery((pair.first as HistorySuggestion).terms, pair.second) }

        // Both sources start a full search, and the merged stream also ends pending autocomplete
        // through takeUntil.
        val searchByHistoryClick = Observable.merge(view.observeSearchTypeChanges(), queryAndCareByHistory)

        // Only the latest request runs. It shows loading() first and is cut off by takeUntil once
        // the typed-query stream signals.
        val resultSearch = searchByHistoryClick
            .switchMap { param ->
                search(param.queryText, param.fromCarePack)
                    .startWith(SearchViewModel.loading())
                    .takeUntil(queryAndCare.signal())
            }.state()

        // switchMap drops an older mode search when a new one starts, so only the latest one
        // emits.
        val modeSearch = view.observeSearchMode()
            .switchMap { searchParam ->
                search(searchParam.queryText, searchParam.fromCarePack)
                    .startWith(SearchViewModel.retry())
            }.state()

        // switchMap drops suggestions for an older query, and takeUntil ends them as soon as a
        // full search is requested.
        val autocompleteIntents = queryAndCare
            .switchMap { param ->
                autocomplete(param.queryText, param.fromCarePack)
                    .takeUntil(searchByHistoryClick.signal())
            }

        // Only states with a resultSearch go on to the tab load, because loadCategoriesResult
        // dereferences it with !!.
        val resultSearchState = Observable.merge(resultSearch, modeSearch)
            .filter { it.resultSearch != null }

        // Each result state triggers one extra tab load, whose tabs are appended to those search()
        // built; a new typed query stops it.
        val categoriesResultState = resultSearchState
            .switchMap { vm -> loadCategoriesResult(vm).takeUntil(queryAndCare.signal()) }
            .state()

        val categoriesLoadState = categoriesResultState
            .filter { it.resultSearch != null }

        val categoryResultIntent = categoriesLoadState
            .switchMap { vm ->
                val resultSearch = vm.resultSearch!!
                // flatMap, not switchMap, is used here, so category searches for quickly chosen
                // tabs all complete and emit in the order they finish.
                categorySelected
                    .flatMap { tabCategory ->
                        if (tabCategory.isAllCategory) {
                            Observable.just(vm)
                        } else if (tabCategory.isPodcasts) {
                            // Selects the chosen tab by id and clears the rest, then empties
                            // products and turns show more off. For example, [All selected,
                            // podcasts] becomes [All, podcasts selected].
                            val tabCategories = resultSearch.tabCategories.toMutableList()
                            tabCategories.forEachIndexed { index, category ->
                                if (category.searchCategoryResult.id != tabCategory.searchCategoryResult.id) {
                                    if (category.selected) {
                                        tabCategories[index] = category.copy(selected = false)
                                    }
                                } else {
                                    tabCategories[index] = category.copy(selected = true)
                                }
                            }
                            Observable.just(
                                vm.copy(
                                    resultSearch = resultSearch.copy(
                                        tabCategories = tabCategories,
                                        products = emptyList(),
                                    ),
                                    enableShowMore = false,
                                    clearShowMore = true
                                )
                            )
                        } else {
                            //send action to load catgory search and progress at same time
                            searchForCategory(vm, tabCategory, resultSearch.query, resultSearch.isFromCarePack)
                                .startWith(SearchViewModel.loading())
                        }
                    }
            }.state()

        // Each (filters, totalCount) pair reruns the category search for the tab selected in the
        // latest tab state and stores both values in the result.
        val filtersIntent = categoryResultIntent
            .filter { it.resultSearch != null }
            .switchMap { vm ->
                view.observeFiltersCount()
                    .flatMap { (filters, totalCount) ->
                        val resultSearch = vm.resultSearch!!
                        searchForCategory(
                            vm, resultSearch.selectedTab, resultSearch.query, resultSearch.isFromCarePack,
                            filters, totalCount
                        ).startWith(SearchViewModel.loading())
                    }
            }.state()

        // Each filter list reruns the podcast search with the query of the latest tab state. The
        // products of that state are left as they were.
        val filtersPodcastIntent = categoryResultIntent
            .filter { it.resultSearch != null }
            .switchMap { vm ->
                view.observeFilters()
                    .flatMap { filters ->
                        filterPodcasts(vm, filters, vm.resultSearch!!.query)
                            .startWith(SearchViewModel.loading())
                    }
            }.state()

        // Paging restarts for every new state from any of these four streams. The first load-more
        // request therefore asks for page 2 again after each new search, tab or filter, the next
        // one for page 3, and so on.
        val showMoreState = Observable.merge(categoriesResultState, categoryResultIntent, filtersIntent, filtersPodcastIntent)
            .filter { it.resultSearch != null }
            .switchMap { parentVm ->
                // page numbers start at 2, the first page comes with the search itself
                view.intentLoadNextPage()
                    .map { 2 }
                    .scan { pageIndex, _ -> pageIndex + 1 }
                    .logOnNext { "SearchViewModel: intentOnLoadMore pageIndex=$it" }
                    .flatMap { pageIndex ->
                        val resultSearch = parentVm.resultSearch!!
                        // Pages for the All tab come from search(). Any other tab pages through
                        // searchForCategory with the filters and count stored in the state.
                        if (resultSearch.selectedTab.isAllCategory)
                            search(resultSearch.query, resultSearch.isFromCarePack, pageIndex)
                        else
                            searchForCategory(
                                parentVm, resultSearch.selectedTab, resultSearch.query,
                                resultSearch.isFromCarePack, resultSearch.filters, resultSearch.totalCount, pageIndex
                            )
                    }
                    .scan(parentVm) { previousVM: SearchViewModel, vm ->
                        val products = vm.resultSearch!!.products
                        // The scan seeds with the parent state and adds each page's products to
                        // the ones before, passing them through ItemMerger.mergeByKey. skip(1)
                        // drops the seed, because the parent state is already shown.
                        with(previousVM.resultSearch!!) {
                            // Show more stays on only while a page brings products. For example,
                            // 20 products plus a page of 20 gives 40 before merging, and an empty
                            // page turns show more off. If any step throws, onErrorReturn emits a
                            // snack state and paging for this parent state ends.
                            previousVM.copy(
                                resultSearch = copy(
                                    products = ItemMerger.mergeByKey(this.products + products),
                                ),
                                enableShowMore = products.isNotEmpty()
                            )
                        }
                    }
                    .skip(1)
                    .onErrorReturn { ex ->
                        SearchViewModel.snackMessage(getErrorMessage(ex))
                            .copy(enableShowMore = false)
                    }
                    .takeUntil(queryAndCare.signal())
            }

        // opens the filter screen for the selected tab
        val filters =
            Observable.merge(categoryResultIntent, filtersIntent)
                .filter { it.resultSearch != null }
                .switchMap { vm ->
                    view.observeFilterReset()
                        .map { vm.resultSearch!! }
                }

        // Back reselects the podcasts tab of the latest categories state. Products are emptied and
        // show more is turned off, and unlike the podcasts tab choice above it sets clearShowMore
        // to false.
        val back =
            categoriesResultState
                .filter { it.resultSearch != null }
                .switchMap { vm ->
                    view.observeBackClicks()
                        .flatMap {
                            val resultSearch = vm.resultSearch!!
                            // If no tab has the id "podcasts", back emits nothing.
                            // Back only changes tabs after a result that has a podcasts tab.
                            val podcastCategory =
                                resultSearch.tabCategories.firstOrNull { it.searchCategoryResult.id == "podcasts" }
                                    ?: return@flatMap Observable.empty<SearchViewModel>()
                            // The same reselection as the tab path: podcasts gets selected = true,
                            // and any other selected tab is copied with selected = false.
                            val tabCategories = resultSearch.tabCategories.toMutableList()
                            tabCategories.forEachIndexed { index, tabCategory ->
                                if (tabCategory.searchCategoryResult.id != podcastCategory.searchCategoryResult.id) {
                                    if (tabCategory.selected) {
                                        tabCategories[index] = tabCategory.copy(selected = false)
                                    }
                                } else {
                                    tabCategories[index] = tabCategory.copy(selected = true)
                                }
                            }
                            Observable.just(
                                vm.copy(
                                    resultSearch = resultSearch.copy(
                                        tabCategories = tabCategories,
                                        products = emptyList(),
                                    ),
                                    enableShowMore = false,
                                    clearShowMore = false
                                )
                            )
                        }
                }

        //we have search and intent changes
        bind(
            view, autocompleteIntents,
            resultSearch, modeSearch, categoriesResultState, categoryResultIntent,
            filtersIntent, filtersPodcastIntent,
            showMoreState, back.state()
        )

        // Product suggestion picks become NavigationEvents with two null arguments. They join the
        // view's own navigation events on one path to the product screen.
        Observable.merge(
            suggestionSelection
                .filter { it.first is ProductSuggestion }
                .map { viewModel -> (viewModel.first as ProductSuggestion) to viewModel.second }
                .map { (suggestion, selected) ->
                    NavigationEvent(
                        suggestion.categoryId,
                        suggestion.id,
                        selected,
                        null,
                        null,
                        suggestion.terms
                    )
                },
            view.observeNavigation()
        )
            .flatMap {
                // onErrorComplete turns an image failure into completion, so andThen still passes
                // the event on and navigation happens either way.
                saveOrDeleteHolderImage
                    .execute(it.imageUrl)
                    .onErrorComplete()
                    .andThen(Observable.just(it))
            }
            .subscribe {
                // The product list argument is always empty here, and a missing title becomes an
                // empty string.
                router.openProduct(
                    it.categoryId,
                    it.productId,
                    emptyList(),
                    it.title ?: "",
                    it.selected,
                    it.bundle
                )
            }
            .addTo(composite)

        // Podcast picks take the same path as products: the image use case runs with the podcast's
        // holderImage, its errors are ignored, and then the detail screen opens.
        view.observeSearchResults()
            .flatMap { podcast ->
                saveOrDeleteHolderImage
                    .execute(podcast.holderImage)
                    .onErrorComplete()
                    .andThen(Observable.just(podcast))
            }
            .subscribe {
                router.openPodcastDetail(it.mediaId, it.bundle)
            }
            .addTo(composite)

        // Each emission is the resultSearch of the latest tab or filter state, so the chosen
        // filter screen matches the tab selected at that moment.
        filters
            .subscribe { resultSearch ->
                val id = resultSearch.selectedTab.searchCategoryResult.id
                // Only the podcasts tab uses navigateTo. Every other tab opens its filter screen
                // for a result keyed by the tab id.
                if (id == "podcasts") {
                    view.navigateTo(router.createPodcastFiltersIntent(resultSearch.filters, resultSearch.query))
                } else {
                    view.openForResult(
                        router.createFiltersIntent(id, resultSearch.filters, resultSearch.query),
                        id
                    )
                }
            }
            .addTo(composite)

        view.observeClearClicks()
            .flatMap {
                // The clicked value is passed to getUrlSearch unchanged, and each click makes its
                // own call.
                getUrlSearch.execute(it).toObservable()
            }
            .subscribe {
                // No search url stored means there is no site to redirect to.
                it?.let { url -> router.openUrl(url) }
            }
            .addTo(composite)

        // Each progress emission is passed straight to router.openScan.
        view.observeProgress()
            .subscribe { router.openScan(it) }
            .addTo(composite)
    }

    /**
     * Sets totalCount to the number of podcasts returned, so 7 podcasts give totalCount 7,
     * whatever count the view sent. Show more is turned off, and a failure becomes an error state.
     */
    private fun filterPodcasts(
        viewModel: SearchViewModel,
        filters: List<Filter>,
        query: String
    ): Observable<SearchViewModel> {
        return getPodcasts.execute(SearchPodcasts.Param(filters, query)).toObservable()
            .map { podcasts ->
                viewModel.copy(
                    resultSearch = viewModel.resultSearch!!.copy(
                        podcasts = podcasts, filters = filters, totalCount = podcasts.size
                    ),
                    enableShowMore = false,
                    clearShowMore = false
                )
            }
            .onErrorReturn { onError(it) }
    }

    /*
     * Autocomplete handling.
     */
    private fun autocomplete(
        query: String,
        fromCarePack: Boolean
    ): Observable<SearchViewModel> =
        if (query.isEmpty()) {
            // An empty query clears the suggestions without calling the use case.
            Observable.just(SearchViewModel.suggestions(emptyList()))
        } else {
            // The toolbar state comes first, then history suggestions ahead of product
            // suggestions. For example, 2 historics and 3 products give 5 items with the 2
            // histories first. On failure the list is empty.
            getAutocomplete.execute(SearchOverviewUseCase.Param(query, fromCarePack))
                .toObservable()
                .map { autocomplete ->
                    val historySuggestions = autocomplete.historics.map { history ->
                        HistorySuggestion(history.terms)
                    }
                    val productSuggestions = autocomplete.suggestions.map { product ->
                        ProductSuggestion(product.id, product.categoryId, product.terms)
                    }
                    SearchViewModel.suggestions(historySuggestions + productSuggestions)
                }
                .startWith(SearchViewModel.toolbar())
                .onErrorReturn { SearchViewModel.suggestions(emptyList()) }
        }

    /**
     * Appends each returned category as an unselected tab after the existing ones, so [All,
     * podcasts] plus 3 categories gives 5 tabs with All still selected. On success or failure,
     * tabCategoriesLoading becomes false and show more is turned on; on failure the tabs are kept
     * as they were.
     */
    private fun loadCategoriesResult(viewModel: SearchViewModel): Observable<SearchViewModel> {
        val resultSearch = viewModel.resultSearch!!
        return searchCategoriesResult.execute(SearchProducts2.SearchParam(resultSearch.query, resultSearch.isFromCarePack))
            .toObservable()
            .map { list ->
                val newList = viewModel.resultSearch!!.tabCategories.toMutableList()
                list.forEach {
                    newList.add(TabCategory(it, false))
                }
                viewModel.copy(
                    resultSearch = viewModel.resultSearch!!.copy(
                        tabCategories = newList,
                        tabCategoriesLoading = false
                    ),
                    enableShowMore = true
                )
            }
            .onErrorReturn {
                viewModel.copy(
                    resultSearch = viewModel.resultSearch!!.copy(
                        tabCategoriesLoading = false
                    ),
                    enableShowMore = true
                )
            }
    }

    private fun search(
        query: String,
        fromCarePack: Boolean,
        pageIndex: Int = 1
    ): Observable<SearchViewModel> {
        // A page with products, or with neither products nor podcasts, gets a selected All tab
        // with id "0". Its count is nbProducts plus the number of podcasts, so 40 and 5 give 45,
        // and an empty page gives 0. An unselected podcasts tab follows only when podcasts came.
        return search.execute(SearchProducts.SearchParam(query, fromCarePack, pageIndex))
            .toObservable()
            .map { res ->
                val searchResult =
                    if (res.products.isEmpty() && res.podcasts.isNotEmpty()) {
                        val tabCategory = TabCategory(
                            SearchCategoryResult("podcasts", podcastsTabName, res.podcasts.size),
                            true
                        )
                        SearchResult(
                            query,
                            fromCarePack,
                            mutableListOf(tabCategory),
                            res.products,
                            res.podcasts,
                            emptyList(),
                            0,
                            true
                        )
                    } else {
                        val tabCategory = TabCategory(
                            SearchCategoryResult("0", allName, res.nbProducts + res.podcasts.size),
                            true
                        )
                        val allCategoryList = mutableListOf(tabCategory)
                        if (res.podcasts.isNotEmpty()) {
                            allCategoryList.add(
                                TabCategory(
                                    SearchCategoryResult("podcasts", podcastsTabName, res.podcasts.size),
                                    false
                                )
                            )
                        }
                        SearchResult(
                            query,
                            fromCarePack,
                            allCategoryList,
                            res.products,
                            res.podcasts,
                            emptyList(),
                            0,
                            true
                        )
                    }
                // pageIndex == 1 is passed to fromSearchResult, so the default first page and
                // later paging calls differ only in this flag and the page sent to the use case.
                SearchViewModel.fromSearchResult(searchResult, false, pageIndex == 1)
            }
            .flatMap { vm ->
                trackGoldDigger()
                    .map { vm.copy(badgesUnlocked = it) }
            }
            .onErrorReturn { onError(it) }
    }

    /**
     * Calls trackBadgeEvent with the name "gold_digger" and the current date formatted with the
     * pattern yyyyMMddhh; on error the result is an empty badge list.
     */
    private fun trackGoldDigger(): Observable<List<Badge>> {
        return trackBadgeEvent
            .execute(GetChallenges.ChallengeParam("gold_digger", Date().format("yyyyMMddhh")))
            .toObservable()
            .onErrorReturn { emptyList() }
    }

    /*
     * Search result handling.
     */
    private fun searchForCategory(
        viewModel: SearchViewModel,
        searchCategoryResult: TabCategory,
        query: String,
        isFromCarePack: Boolean,
        filters: List<Filter> = listOf(),
        totalCount: Int = 0,
        pageIndex: Int = 1
    ): Observable<SearchViewModel> {
        // Wrapping the id in just makes the use case call run inside flatMap, once for each
        // subscription.
        return Observable.just(searchCategoryResult.searchCategoryResult.id)
            .flatMap { categoryId ->
                searchForCategory.execute(SearchUseCase2.SearchParam(categoryId, query, isFromCarePack, filters, pageIndex))
                    .toObservable()
                    .map { productPage ->
                        val viewModelResultSearch = viewModel.resultSearch!!
                        // The tab with the searched id becomes selected and every other selected
                        // tab is cleared. For example, [All selected, "12", podcasts] searched for
                        // "12" gives [All, "12" selected, podcasts].
                        val tabCategories = viewModelResultSearch.tabCategories.toMutableList()
                        tabCategories.forEachIndexed { index, tabCategory ->
                            if (tabCategory.searchCategoryResult.id != categoryId) {
                                if (tabCategory.selected) {
                                    tabCategories[index] = tabCategory.copy(selected = false)
                                }
                            } else {
                                tabCategories[index] = tabCategory.copy(selected = true)
                            }
                        }
                        // The page replaces the products and empties the podcasts, and filters and
                        // totalCount are stored as given. clearShowMore is true only for page 1.
                        viewModel.copy(
                            resultSearch = viewModelResultSearch.copy(
                                tabCategories = tabCategories,
                                products = productPage,
                                podcasts = emptyList(),
                                filters = filters,
                                totalCount = totalCount
                            ),
                            enableShowMore = true,
                            clearShowMore = pageIndex == 1
                        )
                    }
                    .onErrorReturn { ex ->
                        onError(ex)
                    }
            }
    }

    /**
     * Used by every search path to turn a failure into an error state that carries the message
     * from getErrorMessage.
     */
    private fun onError(e: Throwable): SearchViewModel = SearchViewModel.error(getErrorMessage(e))

    /**
     * Typed queries as search parameters: the text without its surrounding blanks, and a query
     * equal to the one before (same text and care-pack flag) is dropped, so added blanks do not
     * ask for the same suggestions again.
     */
    private fun Observable<SearchViewModel.SearchQuery>.toSearchQuery(): Observable<SearchViewModel.SearchQuery> =
        map { it.copy(queryText = it.queryText.trim()) }
            .distinctUntilChanged()

}
