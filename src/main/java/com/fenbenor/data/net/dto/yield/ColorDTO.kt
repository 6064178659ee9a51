/*
 * Holds one ink colour entry: a colour code and its localized ink colour name.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ColorDTO(
    @SerializedName("colourCode") val colourCode: String,
    @SerializedName("localizedInkColour") val localizedInkColour: String
)
