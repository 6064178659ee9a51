/*
 * Models one node of a tree decoded with kotlinx.serialization, where each group may nest further
 * groups and documents, and either list becomes null when its key is missing.
 */
package com.fenbenor.data.net.dto.supplies

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SupplyGroupDTO(
    @SerialName("tag")
    val tag: String?,
    @SerialName("label")
    val label: String?,
    @SerialName("groups")
    val groups: List<SupplyGroupDTO>? = null,
    @SerialName("documents")
    val documents: List<SupplyDocumentDTO>? = null,
)
