package app.productdescription2

import com.fenbenor.domain.model.productdescription.Asset

/**
 * expanded is mutable and part of equals, so toggling it changes equality.
 */
data class ItemAsset(
    val asset: Asset,
    var expanded: Boolean = false
)
