package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * A section of an accessory, service or supply group. Its items come under the children key, one
 * level below the group's own children.
 */
data class ChildrenSectionDTO(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("children") val items: List<ChildrenItemDTO>?,
)
