/*
 * Contract for the presenter to read clicks and render models.
 */
package norlavik

import io.reactivex.Observable as p_2
import app.ui.common.ViewRenderer

interface NorlaVikView : ViewRenderer<NorlaVikViewModel> {
    fun observePrivateClicks(): p_2<Boolean>
}
