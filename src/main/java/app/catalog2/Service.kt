/*
 * Service2 has the same shape as Accessory: an id, a name and child sections that default to an
 * empty list.
 */
package app.catalog2

data class Service2(
    val id: String,
    val name: String,
    val sections: List<ChildrenSection> = emptyList()
)
