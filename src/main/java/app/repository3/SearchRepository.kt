/*
 * Wraps the product search API and a local search-history store as RxJava streams, mapping each
 * response to domain catalog types. Remote searches send tag as 1 or 0, and most of them route
 * errors through TokenExpiredErrorMapper. History writes and reads go through
 * SearchHistoryRepository, with HistoricMapper converting in each direction. The last two
 * overrides only forward to search and getYieldSummaries.
 */
package app.repository3

import api.ProductSearchApi
import app.catalog.Historic
import app.catalog.Product
import app.catalog.SearchCategoryResult
import app.catalog.SearchResult
import app.catalog.Suggestion
import app.errors.TokenExpiredErrorMapper
import app.filter.FilterMapper
import app.mapper.HistoricMapper
import app.mapper.ProductMapper
import app.mapper.SearchCategoryMapper
import app.mapper.SuggestionMapper
import app.repository.SearchHistoryRepository
import app.settings.NetworkChecker
import com.fenbenor.domain.model.Filter
import data.remote.YieldRepository
import io.reactivex.Completable as b_2
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

class SearchRepository(
        private val searchApi: ProductSearchApi,
        private val historicProcessor: SearchHistoryRepository,
        private val productMapper: ProductMapper,
        private val suggestionMapper: SuggestionMapper,
        private val historicMapper: HistoricMapper,
        private val searchCategoryResultMapper: SearchCategoryMapper,
        private val networkChecker: NetworkChecker

) : YieldRepository {

    /**
     * Searches within categoryId, sending filters converted by FilterMapper, and maps the whole
     * response to a product list.
     */
    override fun getYields(locale: String, categoryId: String, query: String, tag: Boolean, filters: List<Filter>, size: Int): w_2<List<Product>> {
        return searchApi
                .searchCategoryProducts(locale, categoryId, query, if (tag) 1 else 0, size, FilterMapper.transform(filters))
                .map { searchResultResponse -> productMapper.toDomainList(searchResultResponse) }
                .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getYieldRoles(locale: String, query: String, tag: Boolean): w_2<List<SearchCategoryResult>> {

        return searchApi.searchCategories(locale, query, if (tag) 1 else 0)
                .map { searchResponse -> searchCategoryResultMapper.transform(searchResponse) }
    }

    override fun search(locale: String, query: String, tag: Boolean, size: Int): w_2<SearchResult> {
        return searchApi
                .searchProducts(locale, query, if (tag) 1 else 0, size)
                .map { searchResultResponse -> SearchResult(searchResultResponse.nbProducts, productMapper.toDomainList(searchResultResponse.products)) }
                .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getYieldSummaries(locale: String, query: String, tag: Boolean): w_2<List<Suggestion>> {
        return searchApi
                .autocompleteProducts(locale, query, if (tag) 1 else 0)
                .map { autocompleteResponse -> suggestionMapper.toSuggestions(autocompleteResponse) }
                .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun saveYield(historic: Historic): b_2 {
        // fromCallable delays the insert until subscription, and the Completable discards its
        // return value.
        return b_2.fromCallable { historicProcessor.insertSuggestion(historicMapper.transform(historic)) }
    }

    override fun observeYields(query: String): k_2<List<Historic>> {
        // Each list the history Maybe emits is mapped back to Historic, and an empty Maybe stays
        // empty.
        return historicProcessor.searchHistory(query).map { historicMapper.transform(it) }
    }

    override fun getYieldStatus(locale: String, query: String, withCarePack: Boolean, pageIndex: Int): w_2<SearchResult> =
        search(locale, query, withCarePack, pageIndex)

    override fun search(locale: String, query: String, withCarePack: Boolean): w_2<List<Suggestion>> =
        getYieldSummaries(locale, query, withCarePack)
}
