/*
 * Wraps a JSON object whose printers array is decoded into PrinterDetailDTO entries.
 */
package com.fenbenor.data.net.dto.yield

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrinterCompatibleInkDTO(
    @SerializedName("printers") val printers: List<PrinterDetailDTO>
)
