/*
 * Holds one supply entry; every field is nullable, including the nested list of groups, and each
 * JSON key is given explicitly for Gson.
 */
package com.fenbenor.data.net.dto.supplies

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName as c_2

@Serializable
data class SupplyDTO(
    @c_2("tag")
    val tag: String?,
    @c_2("label")
    val label: String?,
    @c_2("rank")
    val rank: Int?,
    @c_2("hexa_color")
    val hexa_color: String?,
    @c_2("primary_hexa_color")
    val primaryHexaColor : String?,
    @c_2("secondary_hexa_color")
    val secondaryHexaColor: String?,
    @c_2("groups")
    val groups: List<SupplyGroupDTO>?
)
