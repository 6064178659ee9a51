/*
 * Holds a user's public profile; unlike Account, it has no email and isPrivate cannot be null.
 */
package app.catalog

data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val rank: Int,
    val score: Int,
    val bgColor: String,
    val avatar: String?,
    val isGuest: Boolean,
    val isPrivate: Boolean,
)
