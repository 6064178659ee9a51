package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * An accessory group of a product; its sections come under the children key, as for supplies.
 */
data class AccessoryDTO(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("children") val sections: List<ChildrenSectionDTO>?,
)
