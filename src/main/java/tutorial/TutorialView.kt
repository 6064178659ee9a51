/*
 * Inputs the tutorial screen exposes to its presenter, alongside rendering view models.
 */
package tutorial

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface TutorialView : ViewRenderer<TutorialViewModel> {
    fun intentSetEnablePush(): p_2<Boolean>
    fun nextClicks(): p_2<Unit>
}
