package com.fenbenor.domain.model.productdescription

import kotlinx.serialization.Serializable

/**
 * A named group of assets, shown as one tab; tag identifies the group (for example "ink",
 * "pagewide" or "toner").
 */
@Serializable
data class SupplyGroup(
    val tag: String,
    val name: String,
    val assets: List<Asset> = emptyList()
) : Supply()
