/*
 * Retrofit calls for the current user's account, each returning an RxJava Single of AccountDTO.
 */
package api

import app.dto.AccountDTO
import app.dto.IsPrivateForChallengeDTO
import app.dto.QualificationFormDTO
import io.reactivex.Single as w_2
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface AccountApi {

    @GET("users/current")
    fun getAccount(): w_2<AccountDTO>

    @PATCH("users/current")
    fun updateAccount(@Body account: IsPrivateForChallengeDTO): w_2<AccountDTO>
    /**
     * Because the parameter is a MultipartBody.Part, the part carries its own name and headers.
     */
    @POST("users/current/uploadAvatar")
    @Multipart
    fun uploadAvatar(@Part avatar: MultipartBody.Part): w_2<AccountDTO>
    /**
     * Same PATCH on users/current as updateAccount, but the body sent is a QualificationFormDTO
     * instead.
     */
    @PATCH("users/current")
    fun updateAccountDetails(@Body qualificationFormDTO: QualificationFormDTO): w_2<AccountDTO>
}
