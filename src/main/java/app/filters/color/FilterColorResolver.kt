/*
 * Maps a filter's FilterType to a color. getFilterColor delegates to resolveColor, which loads the
 * value through ContextCompat, so callers get a resolved color int rather than a resource id.
 */
package app.filters.color

import android.content.Context
import androidx.core.content.ContextCompat
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.filters.FilterExpandableAdapter.FilterItemFactory.FilterType

object FilterColorResolver {

    /**
     * Obtient la couleur appropriée pour un FilterItem selon son type
     */
    fun getFilterColor(filterType: FilterType, context: Context): Int {
        return resolveColor(filterType, context)
    }

    private fun resolveColor(filterType: FilterType, context: Context): Int {
        // PRODUCT gets produits_niv3, and every other FilterType falls through to multimedia_niv3.
        return when (filterType) {
            FilterType.PRODUCT -> {
                ContextCompat.getColor(context, R.color.produits_niv3)
            }
            else -> {
                ContextCompat.getColor(context, R.color.multimedia_niv3)
            }
        }
    }
}
