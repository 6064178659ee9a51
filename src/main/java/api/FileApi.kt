/*
 * Downloads a file, named relative to the base URL, as a raw response body.
 */
package api

import okhttp3.ResponseBody
import io.reactivex.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Path

interface FileApi {

    @GET("{fileName}")
    fun getFile(@Path("fileName")fileName: String): w_2<ResponseBody>

}
