/*
 * Runs free-text search for products and categories in a locale, from autocomplete suggestions to
 * paged results. A category-scoped variant also accepts selected filters in a POST body.
 */
package api

import app.dto.SearchCategoryResultDTO
import app.dto.SearchResultDTO
import app.dto.SelectedFilterDTO
import app.dto.SuggestionDto
import app.dto.ProductDTO
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductSearchApi {

    /**
     * limit=5 is fixed in the relative URL. Retrofit appends query and withcarepack after it, so
     * every call asks for at most five suggestions.
     */
    @GET("{locale}/products/autocomplete?limit=5")
    fun autocompleteProducts(@Path("locale") locale: String,
                             @Query("query") query: String,
                             @Query("withcarepack") withCarePack: Int): w_2<List<SuggestionDto>>

    /**
     * Returns a SearchResultDTO wrapper rather than the bare ProductDTO list that
     * searchCategoryProducts returns.
     */
    @GET("{locale}/products/search")
    fun searchProducts(@Path("locale") locale: String,
                       @Query("query") query: String,
                       @Query("withcarepack") withCarePack: Int,
                       @Query("page") page: Int): w_2<SearchResultDTO>

    /**
     * This is a POST only so the filter list can go in the body; query, withcarepack and page stay
     * query parameters.
     */
    @POST("{locale}/categories/{categoryId}/products/search")
    fun searchCategoryProducts(@Path("locale") locale: String,
                               @Path("categoryId") categoryId: String,
                               @Query("query") query: String,
                               @Query("withcarepack") withCarePack: Int,
                               @Query("page") page: Int,
                               @Body selectedFilters: List<SelectedFilterDTO>): w_2<List<ProductDTO>>

    /**
     * No page parameter is sent, so all matches come in one response.
     */
    @GET("{locale}/categories/search")
    fun searchCategories(@Path("locale") locale: String,
                         @Query("query") query: String,
                         @Query("withcarepack") withCarePack: Int,
                         ): w_2<List<SearchCategoryResultDTO>>


}
