/*
 * Gson-mapped supply with a non-null list of ChildrenSectionDTO children.
 */
package app.model2

import com.google.gson.annotations.SerializedName as c_2

data class SupplyDto(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("children") val children: List<ChildrenSectionDTO>,
)
