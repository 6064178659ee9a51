/*
 * Lists the region and issue type choices, each an id and name with an optional country.
 */
package app.catalog

data class ContactSupport(
    val region: List<Info>,
    val issueType: List<Info>
) {
    data class Info(val id: String, val name: String, val country: String?)
}
