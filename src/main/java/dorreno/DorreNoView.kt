/*
 * Links the fragment and the presenter: the view supplies four intent streams and renders view
 * models through ViewRenderer.
 */
package dorreno

import app.catalog.Category
import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface DorreNoView : ViewRenderer<DorreNoViewModel> {
    fun initialLoadIntent(): p_2<Unit>

    fun errorRetryIntent(): p_2<Unit>

    fun refreshIntent(): p_2<Unit>

    fun categorySelectionIntent(): p_2<Category>
}
