package data.remote

import app.catalog.Historic
import app.catalog.Product
import app.catalog.SearchCategoryResult
import app.catalog.SearchResult
import app.catalog.Suggestion
import com.fenbenor.domain.model.Filter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Product search: results, per-category results, category counts, suggestions while typing, and
 * the history of searched terms.
 */
interface YieldRepository {

    /** One page of the products of a category that match the query and the filters. */
    fun getYields(countryCode: String, categoryId: String, sortId: String, withoutWarantyFilter: Boolean, filters: List<Filter>, pageIndex: Int): Single<List<Product>>

    /** The categories that have products matching the query, with their counts. */
    fun getYieldRoles(locale: String, query: String, tag: Boolean): Single<List<SearchCategoryResult>>

    /** One page of the products matching the query, with their total count. */
    fun search(locale: String, query: String, tag: Boolean, size: Int): Single<SearchResult>

    /** Same as [search] with a page index. */
    fun getYieldStatus(locale: String, query: String, withCarePack: Boolean, pageIndex: Int): Single<SearchResult>

    /** Suggestions for the query being typed. */
    fun getYieldSummaries(locale: String, query: String, tag: Boolean): Single<List<Suggestion>>

    /** Same as [getYieldSummaries]. */
    fun search(locale: String, query: String, withCarePack: Boolean): Single<List<Suggestion>>

    /** Adds the term to the search history. */
    fun saveYield(historic: Historic): Completable

    /** The history terms that match the query. */
    fun observeYields(query: String): Maybe<List<Historic>>
}
