package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * An entry of a ChildrenSectionDTO. isCarePack is only sent for service items, so it stays null
 * elsewhere.
 */
data class ChildrenItemDTO(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("sku") val sku: String,
    @c_2("status") val status: String,
    @c_2("is_care_pack") val isCarePack: Boolean?,
)
