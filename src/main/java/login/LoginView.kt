/*
 * The presenter reads click streams from this contract and renders states into it.
 */
package login

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface LoginView : ViewRenderer<LoginViewModel> {
    fun loginClicks(): p_2<Unit>
    fun continueClicks() : p_2<Unit>
}
