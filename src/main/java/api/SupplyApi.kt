/*
 * Covers supply endpoints for a locale: overview, filters, counts and the paged product listing,
 * plus notifications. It also fetches supply documents and likes, unlikes or views one by numeric
 * id. The filtered calls send a query string plus a selected-filter list in the body, as
 * ProductApi does, but with no category id.
 */
package api

import app.dto.Filter2
import app.dto.SelectedFilterDTO
import app.dto.SupplyDocumentLikeDto
import app.dto.SupplyDocumentView
import app.dto.ProductDTO
import app.dto.ProductsCountDTO
import com.fenbenor.data.net.dto.supplies.SuppliesDTO
import com.fenbenor.data.net.dto.supplies.SupplyDocumentDTO
import com.fenbenor.data.net.dto.supplies.SupplyLatestNewsDTO
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SupplyApi {

    /**
     * Takes the same query and filter body as getSupplyProducts, but sends no page or
     * withcarepack.
     */
    @POST("{locale}/supplies/products/count")
    fun countSupplyProducts(@Path("locale") locale: String,
                              @Query("query") query: String,
                              @Body selectedFilters: List<SelectedFilterDTO>): w_2<ProductsCountDTO>

    @GET("{locale}/supplies")
    fun getSupplies(@Path("locale") locale: String): w_2<SuppliesDTO>

    @POST("{locale}/supplies/filters")
    fun getSupplyFilters(@Path("locale") locale: String,
                         @Query("query") query: String,
                         @Body selectedFilters: List<SelectedFilterDTO>): w_2<List<Filter2>>

    /**
     * The path is {locale}/notifications, outside the supplies prefix.
     */
    @GET("{locale}/notifications")
    fun getSupplyNotifications(@Path("locale") locale: String): w_2<List<SupplyLatestNewsDTO>>

    /**
     * page selects the slice, and withcarepack goes as an Int; filters travel in the JSON body.
     */
    @POST("{locale}/supplies/products")
    fun getSupplyProducts(@Path("locale") locale: String,
                              @Query("page") page: Int,
                              @Query("query") query: String,
                              @Query("withcarepack") withCarePack: Int,
                              @Body selectedFilters: List<SelectedFilterDTO>): w_2<List<ProductDTO>>

    @GET
    fun getSupplyDocument(@Url url: String): w_2<SupplyDocumentDTO>

    /**
     * The supply id is an Int here, while product and podcast ids elsewhere are Strings.
     */
    @POST("{locale}/supplies/{id}/like")
    fun likeSupply(@Path("locale") locale: String, @Path("id") supplyDocumentId: Int): w_2<SupplyDocumentLikeDto>

    /**
     * Same path as likeSupply; DELETE is what separates removing a like from adding one.
     */
    @DELETE("{locale}/supplies/{id}/like")
    fun unlikeSupply(@Path("locale") locale: String, @Path("id") supplyDocumentId: Int): w_2<SupplyDocumentLikeDto>

    @POST("{locale}/supplies/{id}/view")
    fun viewSupply(@Path("locale") locale: String, @Path("id") supplyDocumentId: Int): w_2<SupplyDocumentView>

}
