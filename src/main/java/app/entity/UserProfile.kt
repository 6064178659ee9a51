/*
 * Immutable user profile; verified, premium, avatar, locale, time zone and token may be null,
 * while the other fields are required.
 */
package app.entity

class UserProfile(
	val email: String,
	/* user id */
	val id: String,
	val lastName: String,
	val firstName: String,
	val level: Int,
	val bgColor: String,
	val rank: Int,
	val isVerified: Boolean?,
	val isActive: Boolean,
	val avatarUrl: String?,
	val isPremium: Boolean?,
	val locale: String?,
	val timeZone: String?,
	val token: String?
) {
	companion object
}
