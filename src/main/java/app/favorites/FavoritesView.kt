package app.favorites

import app.catalog.Category
import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.productdescription.AssetDocument
import io.reactivex.Observable as p_2

interface FavoritesView : ViewRenderer<FavoritesState> {
    val backTrigger: p_2<Unit>
    val refreshTrigger: p_2<Unit>
    val retryTrigger: p_2<Unit>
    val backClicks: p_2<Unit>
    /**
     * Carries the full supply list, which the router hands to the supplies screen.
     */
    val supplyClicks: p_2<List<AssetDocument>>
    val categoryClicks: p_2<Category>
}
