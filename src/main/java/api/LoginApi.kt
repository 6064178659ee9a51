/*
 * Sends a device id and an OS name as form fields and gets back a Token from the login endpoint.
 */
package api

import app.dto.Token
import io.reactivex.Single as w_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    @FormUrlEncoded
    @POST("login")
    fun login(@Field("device_id") deviceId: String,
              @Field("os") os: String) : w_2<Token>
}
