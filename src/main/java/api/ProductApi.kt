/*
 * Covers product and category endpoints for one locale. The count, filter-list, paged-listing and
 * tabbed-product calls are POSTs, so the caller's selected filters travel as a JSON list in the
 * body. The text query stays in the query string, and simple reads by id are GETs. withcarepack is
 * always sent as an Int.
 */
package api

import app.dto.CategoryDTO
import app.dto.LinkDTO
import app.dto.ProductDTO
import app.dto.ProductNbSkuDTO
import app.dto.ProductPriceDTO
import app.dto.ProductsCountDTO
import app.dto.SelectedFilterDTO
import app.dto.Filter2
import app.dto.SynchronizedProduct
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * Takes the same query and filter body as getProductsByCategory, but sends no page or
     * withcarepack.
     */
    @POST("{locale}/categories/{categoryId}/products/count")
    fun countCategoryProducts(@Path("locale") locale: String,
                              @Path("categoryId") categoryId: String,
                              @Query("query") query: String,
                              @Body selectedFilters: List<SelectedFilterDTO>): w_2<ProductsCountDTO>

    @GET("{locale}/products/{productId}/skus/count")
    fun countProductSkus(@Path("locale") locale: String, @Path("productId") productId: String): w_2<ProductNbSkuDTO>

    /**
     * No filters or paging are sent for the category list, only the withcarepack value.
     */
    @GET("{locale}/categories")
    fun getCategories(@Path("locale") locale: String, @Query("withcarepack") withCarePack: Int): w_2<List<CategoryDTO>>

    /**
     * Returns the filters available under the given query and the filters already selected.
     */
    @POST("{locale}/categories/{categoryId}/filters")
    fun getCategoryFilters(@Path("locale") locale: String,
                           @Path("categoryId") categoryId: String,
                           @Query("query") query: String,
                           @Body selectedFilters: List<SelectedFilterDTO>): w_2<List<Filter2>>

    /**
     * page picks which slice comes back; no page-size parameter is sent, and all filters go in the
     * body.
     */
    @POST("{locale}/categories/{categoryId}/products")
    fun getProductsByCategory(@Path("locale") locale: String,
                              @Path("categoryId") categoryId: String,
                              @Query("page") page: Int,
                              @Query("query") query: String,
                              @Query("withcarepack") withCarePack: Int,
                              @Body selectedFilters: List<SelectedFilterDTO>): w_2<List<ProductDTO>>

    @GET("{locale}/products/{productId}")
    fun getProduct(@Path("locale") locale: String, @Path("productId") productId: String): w_2<ProductDTO>

    /**
     * Uses the same URL as getProduct but as a POST, which adds tabs, query and the filter list to
     * the request.
     */
    @POST("{locale}/products/{productId}")
    fun getProductWithTabs(@Path("locale") locale: String,
                           @Path("productId") productId: String,
                           @Query("tabs") tabs: String,
                           @Query("query") query: String,
                           @Body selectedFilters: List<SelectedFilterDTO>): w_2<ProductDTO>

    @GET("{locale}/products/{productId}/price")
    fun getProductPrice(@Path("locale") locale: String, @Path("productId") productId: String): w_2<ProductPriceDTO>

    @GET("{locale}/products/{productId}/share")
    fun getProductShare(@Path("locale") locale: String, @Path("productId") productId: String): w_2<LinkDTO>

    /**
     * Unlike syncPodcasts, this sync takes the locale in the path. It sends the
     * SynchronizedProduct list as the body.
     */
    @POST("{locale}/products/sync")
    fun syncProducts(@Path("locale") locale: String, @Body products: List<SynchronizedProduct>): w_2<List<ProductDTO>>
}
