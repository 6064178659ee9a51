/*
 * Holds an id and name with child sections, empty unless given.
 */
package app.catalog2

data class Supply2(val id: String, val name: String, val sections: List<ChildrenSection> = emptyList());
