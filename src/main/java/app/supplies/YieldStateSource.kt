/*
 * Renders YieldState and emits title strings and selection string pairs as streams.
 */
package app.supplies

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface YieldStateSource : ViewRenderer<YieldState> {

    fun observeTitle(): Observable<String>

    fun observeSelection(): Observable<Pair<String, String>>

}
