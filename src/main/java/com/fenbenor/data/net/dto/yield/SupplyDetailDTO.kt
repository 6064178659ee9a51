/*
 * Holds one supply item's details as read from JSON, with Gson taking each key from its
 * @SerializedName value. Page yields, volume and package count arrive as strings, and siblings
 * nests further items of this same shape, defaulting to null in the constructor.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SupplyDetailDTO (
    @SerializedName("skuPMOID") val productId: String?,
    @SerializedName("productTypeId") val productTypeId: String,
    @SerializedName("sku") val sku: String,
    @SerializedName("name") val name: String,
    @SerializedName("colour") val colour: String?,
    @SerializedName("supplyType") val supplyType: String?,
    @SerializedName("pageYieldCombo") val pageYieldCombo: String?,
    @SerializedName("pageYieldColour") val pageYieldColour: String?,
    @SerializedName("pageYieldBlackAndWhite") val pageYieldBlackAndWhite: String?,
    @SerializedName("pageYield") val pageYield: String?,
    @SerializedName("volume") val volume: String?,
    @SerializedName("productSubGroup") val productSubGroup: String?,
    @SerializedName("siblings") val siblings: List<SupplyDetailDTO>? = null,
    @SerializedName("sizeIndicator") val sizeIndicator: String,
    @SerializedName("packageCount") val packageCount: String,
    @SerializedName("whatsInBox") val whatsInBox: String,
)
