/*
 * Carries an access token together with a refresh token that may be absent.
 */
package app.catalog

data class Token (
    val accessToken: String,
    val refreshToken: String?
)
