/*
 * Holds one supply product's details as a serializable value; only sku and name are non-null, and
 * siblings nests further YieldSupply values.
 */
package com.fenbenor.domain.model.yield

import kotlinx.serialization.Serializable

/**
 * Only sizeIndicator and packageCount have defaults, so they are the only fields that may be
 * absent from decoded input.
 */
@Serializable
data class YieldSupply(
    val id: String?,
    val typeId: String?,
    val sku: String,
    val name: String,
    val colour: String?,
    val supplyType: String?,
    val capacity: String?,
    val volume: String?,
    val productSubGroup: String?,
    val siblings: List<YieldSupply>?,
    val sizeIndicator: String? = null,
    val packageCount: String? = null,
)
