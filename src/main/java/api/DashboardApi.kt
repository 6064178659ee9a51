/*
 * Loads the dashboard for a locale, which Retrofit puts in the leading path segment.
 */
package api

import app.dto.Dashboard
import io.reactivex.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Path

interface DashboardApi {

    @GET("{locale}/dashboard")
    fun getDashboard(@Path("locale") locale: String): w_2<Dashboard>

}
