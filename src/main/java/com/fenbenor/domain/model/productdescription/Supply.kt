package com.fenbenor.domain.model.productdescription

import kotlinx.serialization.Serializable

/**
 * An entry of a supplies tab: a SupplyGroup of assets or a single Asset. Sealed, so a list of
 * supplies can be stored as JSON and read back with each entry's own type.
 */
@Serializable
sealed class Supply
