package splash

import app.ui.common.ViewRenderer
import io.reactivex.Observable

/**
 * Interface that defines actions and events that can be made to and from the view
 */
interface SplashView : ViewRenderer<SplashViewModel> {

    /**
     * Emits when the view is ready; starts the configuration fetches.
     */
    fun onInitialized(): Observable<Unit>

    /**
     * Emits to start the login-state checks.
     */
    fun onLoadTrigger(): Observable<Unit>
}
