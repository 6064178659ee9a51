package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * A service group of a product; same shape as AccessoryDTO.
 */
data class ServiceDTO(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("children") val sections: List<ChildrenSectionDTO>?,
)
