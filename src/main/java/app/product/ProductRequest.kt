/*
 * Carries the category and product ids, transition extras, optional placeholder image and query
 * needed to open a product.
 */
package app.product

import android.graphics.Bitmap
import android.os.Bundle

data class ProductRequest(
    val categoryId: String,
    val productId: String,
    val fromCarePack: Boolean,
    val productTransactionAnimBundle: Bundle?,
    val holderImage: Bitmap?,
    val query: String? = null
)
