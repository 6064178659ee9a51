/*
 * Lets a presenter read tapped yields and typed queries from the screen and render view models to
 * it.
 */
package app.yields

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Yield
import io.reactivex.Observable

interface YieldView: ViewRenderer<YieldViewModel> {
    fun yieldClicks(): Observable<Yield>
    fun searchQueries(): Observable<String>
}
