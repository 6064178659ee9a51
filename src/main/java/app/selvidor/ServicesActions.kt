/*
 * Contract between the services screen and its presenter: each method exposes one user action as
 * an Observable, and rendering comes from ViewRenderer.
 */
package app.selvidor

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface ServicesActions : ViewRenderer<ServicesViewModel> {
    fun initialLoad(): p_2<Unit>
    fun intentRouteClicks(): p_2<Pair<Boolean, String>> // isExternal to route/url
    fun salesContentClicks(): p_2<String>
    fun warrantyClicks(): p_2<String>
    fun daasClicks(): p_2<String>
    fun daasCalculatorClicks(): p_2<Unit>
    fun careFinderClicks(): p_2<Unit>
}
