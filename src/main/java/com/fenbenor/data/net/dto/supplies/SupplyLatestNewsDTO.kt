/*
 * Holds one news entry decoded with kotlinx.serialization. URL is the only field that may be null.
 * Every other key has no default, so a missing key or a null value makes decoding fail.
 */
package com.fenbenor.data.net.dto.supplies

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupplyLatestNewsDTO(
    @SerialName("URL")
    val URL: String?,
    @SerialName("disclosureLevel")
    val disclosureLevel: String,
    @SerialName("disclosureLevelStatus")
    val disclosureLevelStatus: Int,
    @SerialName("documentType")
    val documentType: String,
    @SerialName("lastUpdated")
    val lastUpdated: Long,
    @SerialName("notes")
    val notes: String,
    @SerialName("title")
    val title: String,
)
