/*
 * Holds an access token and an optional refresh token, which Gson reads from access_token and
 * refresh_token.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class Token {
    @SerializedName("access_token")
    lateinit var accessToken: String

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false

        return true
    }

    /**
     * A null refresh token contributes 0. An unset access token makes this method, equals and
     * toString throw.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TokenDTO(accessToken=$accessToken, refreshToken=$refreshToken)"
}
