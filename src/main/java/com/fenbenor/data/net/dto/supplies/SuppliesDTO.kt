/*
 * Wraps the supply list, which is read and written under the JSON key groups.
 */
package com.fenbenor.data.net.dto.supplies

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName as c_2

@Serializable
data class SuppliesDTO(
    @c_2("groups")
    val groups: List<SupplyDTO>,
)
