package app.product

import android.graphics.Bitmap
import android.os.Bundle

/**
 * A tap on a product in a list: which product of which category to open, whether the list is the
 * care pack one, the shared-element transition options and the thumbnail shown during the
 * transition. query is the search text, when the tap comes from a search.
 */
data class NavigationEvent(
    val categoryId: String,
    val productId: String,
    val fromCarePack: Boolean,
    val transitionBundle: Bundle?,
    val bitmap: Bitmap?,
    val query: String? = null
) {
    /**
     * The transition options, passed as the start options of the product screen.
     */
    val bundle: Bundle?
        get() = transitionBundle

    /**
     * The transition options, kept beside the product intent by the category screen.
     */
    val position: Bundle?
        get() = transitionBundle

    /**
     * The thumbnail, stored as the holder image before the product screen opens.
     */
    val holderImage: Bitmap?
        get() = bitmap

    val image: Bitmap?
        get() = bitmap

    val imageUrl: Bitmap?
        get() = bitmap

    /**
     * The care pack flag, under the names the category and search screens give it.
     */
    val isFavorite: Boolean
        get() = fromCarePack

    val selected: Boolean
        get() = fromCarePack

    /**
     * The search text, or null outside a search.
     */
    val title: String?
        get() = query
}
