/*
 * Holds an accessory entry: its id, name and grouped child sections, which default to empty.
 */
package app.catalog2

data class Accessory(
    val id: String,
    val name: String,
    val sections: List<ChildrenSection> = emptyList()
)
