/*
 * The presenter's view contract: render view models and supply the name whose badges are loaded.
 */
package app.torvoto

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface TorvoToView : ViewRenderer<TorvoToViewModel> {
    fun observeName(): Observable<String>
}
