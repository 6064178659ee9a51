/*
 * Contract the presenter subscribes to: four input streams, plus render inherited from
 * ViewRenderer.
 */
package categories

import app.catalog.Category
import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface CategoriesView : ViewRenderer<CategoriesViewModel> {
    fun initialLoad(): p_2<Unit>
    fun retryClicks(): p_2<Unit>
    fun refreshClicks(): p_2<Unit>
    fun categoryClicks(): p_2<Category>
}
