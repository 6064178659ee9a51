/*
 * Streams a resource from a caller-given URL with an Authorization header.
 */
package api

import io.reactivex.Single as w_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SecureFileApi {

    @GET
    @Streaming
    fun fetchAuthorizedResource(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): w_2<Response<ResponseBody>>
}
