/*
 * Plain immutable holder of an id, a name and a category id.
 */
package app.entity

class CategoryInfo(
	val id: String,
	val name: String,
	val categoryId: String
)
