package app.catalog

/**
 * A member of the user's team, as listed in the team's badge counts. Filled by Gson from the
 * myteam answer, whose keys are the property names.
 */
data class UserTeam(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    val score: Int,
    val nbBadges: Int
)
