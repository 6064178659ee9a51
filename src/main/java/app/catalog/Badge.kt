package app.catalog

/**
 * acquiredScore may be null, while score is always non-null.
 */
data class Badge (
    val id: String,
    val name: String,
    val description: String,
    val isOneShot: Boolean,
    val score: Int,
    val level: Int,
    val icon: String,
    val bgColor: String,
    val acquiredScore: Int?)

/**
 * The name under which the challenge tracking hands back the badges an event earned.
 */
typealias Challenge = Badge
