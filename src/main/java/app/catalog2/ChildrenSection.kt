/*
 * Groups child items under a named section; the item list defaults to empty.
 */
package app.catalog2

data class ChildrenSection(
    val id: String,
    val name: String,
    val items: List<ChildrenItem> = emptyList()
)
