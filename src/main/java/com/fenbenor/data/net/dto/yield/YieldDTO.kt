/*
 * Carries a model name, sku and type, all non-null, read through Gson's @SerializedName keys.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class YieldDTO(
    @SerializedName("modelName") val modelName: String,
    @SerializedName("sku") val sku: String,
    @SerializedName("type") val type: String,
)
