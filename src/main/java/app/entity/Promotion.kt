/*
 * Immutable promotion holding display text, image and link, plus an enabled flag.
 */
package app.entity

class Promotion(
	val id: String,
	val title: String,
	val description: String,
	val imageUrl: String,
	val url: String,
	val enabled: Boolean
) {
	companion object
}
