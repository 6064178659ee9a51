/*
 * Describes one product entry from a JSON payload: identifiers, name, box contents and page
 * yields, all kept as strings.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With Gson, the JSON key skuPMOID fills productId; the four page yield fields are nullable, so
 * missing yields arrive as null.
 */
@Serializable
data class PaperDetailDTO(
    @SerializedName("skuPMOID") val productId: String?,
    @SerializedName("productTypeId") val productTypeId: String,
    @SerializedName("sku") val sku: String,
    @SerializedName("name") val name: String,
    @SerializedName("pageYieldCombo") val pageYieldCombo: String?,
    @SerializedName("pageYieldColour") val pageYieldColour: String?,
    @SerializedName("pageYieldBlackAndWhite") val pageYieldBlackAndWhite: String?,
    @SerializedName("pageYield") val pageYield: String?,
    @SerializedName("whatsInBox") val whatsInBox: String
)
