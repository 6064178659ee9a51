/*
 * Maps each spec section to its localized title string.
 */
package app.text

import android.content.Context
import app.catalog2.SpecSection
import com.hp.salescentral.R

/**
 * The when has no else branch, so a new SpecSection value fails to compile until it gets a title
 * here.
 */
fun SpecSection.getSectionTitle(context: Context) = context.getString(when (this) {
    SpecSection.OVERVIEW -> R.string.product_overview
    SpecSection.SELLING_POINTS -> R.string.product_selling_point
    SpecSection.ASSETS -> R.string.product_assets
    SpecSection.SKUS -> R.string.product_skus
    SpecSection.DETAILED_SPECIFICATIONS -> R.string.product_details
    SpecSection.ACCESSORIES -> R.string.product_accessories
    SpecSection.SERVICES -> R.string.product_services
    SpecSection.SUPPLIES -> R.string.product_supplies
})
