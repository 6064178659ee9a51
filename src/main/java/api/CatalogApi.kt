/*
 * Reads the catalog list and the configuration for one locale, each as a single RxJava emission.
 */
package api

import app.dto.CatalogDTO
import app.dto.Configuration2
import io.reactivex.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Path

interface CatalogApi {

    @GET("catalogs")
    fun getCatalogs(): w_2<List<CatalogDTO>>

    @GET("{locale}/configuration")
    fun getConfiguration(@Path("locale") locale: String): w_2<Configuration2>

}
