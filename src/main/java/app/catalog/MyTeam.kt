/*
 * All fields are var, so hashCode changes on mutation; don't mutate while stored in hashed
 * collections.
 */
package app.catalog

data class MyTeam(
        var teamName: String,
        var score: Int,
        var badges: List<Badge>,
        var userTeams: List<UserTeam>
)
