package com.fenbenor.domain.model.productdescription

/**
 * One top-level box of the supplies screen. rank orders the boxes and identifies each one in the
 * cache; the colours are the hexa strings sent by the server, any of them may be missing.
 * supplyList holds the box's groups or assets.
 */
data class Supplies(
    val tag: String,
    val label: String,
    val rank: Int,
    val color: String?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val supplyList: List<Supply> = emptyList()
)
