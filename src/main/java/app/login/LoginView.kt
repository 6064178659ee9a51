/*
 * Contract linking LoginFragment's intents and rendering to LoginPresenter.
 */
package app.login

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface LoginView : ViewRenderer<LoginViewState> {
    fun intentStart(): p_2<Unit>
    fun intentLogin(): p_2<String>
}
