/*
 * Home screen contract: renders models and exposes refresh, guest-click and account event streams.
 */
package app.home

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface HomeView : ViewRenderer<HomeViewModel> {
    fun showBadgeCount(count: Int)
    fun observeAccount(): Observable<Unit>
    fun observeGuestClicks(): Observable<Unit>
    fun observeRefresh(): Observable<Boolean>
}
