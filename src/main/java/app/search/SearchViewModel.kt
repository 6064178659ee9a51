/*
 * Holds one immutable snapshot of search screen state: a loading state, a content state, and
 * optional payloads such as suggestions, a search result, show-more flags, unlocked badges and
 * messages. The Factory companion builds each preset state and leaves unrelated fields at their
 * defaults of NONE or null. Nested types describe suggestions, queries, category tabs and results.
 */
package app.search

import app.catalog.Badge
import app.catalog.Podcast
import app.catalog.Product
import app.catalog.SearchCategoryResult
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Filter

data class SearchViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val suggestions: List<Suggestion>? = null,
    val resultSearch: SearchResult? = null,
    val enableShowMore: Boolean? = null,
    val clearShowMore: Boolean? = null,
    val badgesUnlocked: List<Badge>? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    /**
     * A suggestion is either a catalog product match carrying ids or a past search term; because
     * the class is sealed, a when over it can cover both cases without an else branch.
     */
    sealed class Suggestion {
        data class ProductSuggestion(val id: String, val categoryId: String, val terms: String): Suggestion()
        data class HistorySuggestion(val terms: String): Suggestion()
    }
    data class SearchQuery(val queryText: String, val fromCarePack: Boolean)
    data class TabCategory(val searchCategoryResult: SearchCategoryResult, val selected: Boolean) {
        /**
         * Both flags are computed once at construction from the category id: "0" marks the
         * all-category tab and "podcasts" the podcast tab.
         */
        val isAllCategory: Boolean = searchCategoryResult.id == "0"
        val isPodcasts: Boolean = searchCategoryResult.id == "podcasts"
    }
    data class SearchResult(
        val query: String,
        val isFromCarePack: Boolean,
        val tabCategories: List<TabCategory>,
        val products: List<Product>,
        val podcasts: List<Podcast>,
        val filters: List<Filter>,
        val totalCount: Int,
        val tabCategoriesLoading: Boolean
    ) {
        /**
         * Building a SearchResult requires at least one tab with selected set, because first
         * throws NoSuchElementException when none match; if several tabs are selected, the
         * earliest one wins.
         */
        val selectedTab: TabCategory = tabCategories.first { it.selected }
        /**
         * True when any value of any filter is selected; false for an empty filter list or for
         * filters with no values.
         */
        val hasSelectedFilter: Boolean = filters.any { it.values.any { filterValue -> filterValue.isSelected } }
        /**
         * Prints list sizes instead of contents, which keeps log lines short whatever the result
         * holds.
         */
        override fun toString(): String {
            return "query=$query, fromCarePack=$isFromCarePack, tabCategories=${tabCategories.size}," +
                    " products=${products.size}, podcasts=${podcasts.size}, filters=${filters.size}," +
                    " tabCategoriesLoading=$tabCategoriesLoading"
        }
    }
    /**
     * Each builder returns a fresh state in which only the named fields are set.
     */
    companion object Factory {
        fun toolbar() = SearchViewModel(loadingState = LoadingState.TOOLBAR, contentState = ContentState.CONTENT)
        fun loading() = SearchViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.NONE)
        fun error(error: String) = SearchViewModel(contentState = ContentState.ERROR, errorMessage = error)
        fun retry() = SearchViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
        fun snackMessage(snackMessage: String) = SearchViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
        fun suggestions(suggestions: List<Suggestion>): SearchViewModel = SearchViewModel(contentState = ContentState.CONTENT, suggestions = suggestions)
        /**
         * The content state is EMPTY only when both products and podcasts are empty; for example,
         * zero products with two podcasts gives CONTENT.
         */
        fun fromSearchResult(resultSearch: SearchResult, enableShowMore: Boolean, clearShowMore: Boolean) =
            SearchViewModel(contentState =
            if(resultSearch.products.isEmpty() && resultSearch.podcasts.isEmpty()) ContentState.EMPTY else ContentState.CONTENT,
                resultSearch = resultSearch, enableShowMore = enableShowMore, clearShowMore = clearShowMore)
    }
}
