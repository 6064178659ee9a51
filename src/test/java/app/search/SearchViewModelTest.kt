/*
 * Checks how SearchViewModel turns a SearchResult into a content state and which tab it reports as
 * selected. The result helper fills the SearchResult with query "q", the given tabs and products,
 * two empty lists, and the product count as the seventh argument.
 */
package app.search

import app.catalog.Product
import app.catalog.SearchCategoryResult
import app.ui.common.ContentState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchViewModelTest {

    private val allTab = SearchViewModel.TabCategory(SearchCategoryResult("0", "All", 1), true)

    @Test
    fun resultWithoutProductsOrPodcastsIsEmptyEvenWithTabs() {
        // Tabs alone do not count as content: an empty product list and the two empty lists give
        // EMPTY even though the "All" tab is present.
        val vm = SearchViewModel.fromSearchResult(result(emptyList()), enableShowMore = true, clearShowMore = true)
        assertEquals(ContentState.EMPTY, vm.contentState)
    }

    @Test
    fun resultWithProductsIsContent() {
        val vm = SearchViewModel.fromSearchResult(result(listOf(product())), enableShowMore = true, clearShowMore = true)
        assertEquals(ContentState.CONTENT, vm.contentState)
    }

    @Test
    fun selectedTabIsTheOneMarkedSelected() {
        val other = SearchViewModel.TabCategory(SearchCategoryResult("podcasts", "Podcasts", 0), false)
        // The "All" tab is second in the list but its flag is true, so selection follows the flag
        // rather than the position.
        assertEquals(allTab, result(emptyList(), listOf(other, allTab)).selectedTab)
    }

    private fun result(products: List<Product>, tabs: List<SearchViewModel.TabCategory> = listOf(allTab)) =
        SearchViewModel.SearchResult("q", false, tabs, products, emptyList(), emptyList(), products.size, false)

    private fun product() = Product(id = "p", brand = null, name = "p", count = 1, model = null, variant = null,
        category = null, summary = null, isAvailable = true, price = null, isFeatured = false, isPurchasable = true,
        dateLastUpdated = Date(0), status = null, releaseDate = null)
}
