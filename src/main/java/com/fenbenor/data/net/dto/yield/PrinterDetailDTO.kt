/*
 * Describes one printer by sku and name, with a nullable list of SupplyDetailDTO supplies.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrinterDetailDTO(
    @SerializedName("sku") val sku: String,
    @SerializedName("name") val name: String,
    @SerializedName("supplies") val supplies: List<SupplyDetailDTO>?
)
