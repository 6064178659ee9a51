/*
 * Makes two form-encoded calls to the same oauth/token endpoint, and both return a Token. The
 * first trades a code plus a redirect URI, and the second trades a refresh token.
 */
package api

import app.dto.Token
import io.reactivex.Single as w_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface OAuthApi {

    /**
     * Retrofit sends the Authorization header exactly as given, so the caller must supply the
     * whole value. grantType is also chosen by the caller.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getLoginToken(@Header("Authorization") authorization: String,
                          @Field("code") code: String,
                          @Field("grant_type") grantType: String,
                          @Field("redirect_uri") redirectUri: String) : w_2<Token>

    /**
     * Same oauth/token endpoint as getLoginToken; here grant_type goes with refresh_token and
     * there is no code.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshOAuthToken(@Header("Authorization") authorization: String,
                          @Field("grant_type") grantType: String,
                          @Field("refresh_token") refreshToken: String) : w_2<Token>

}
