/*
 * Sets the contract between the team screen and its presenter: four event streams in, and
 * MyTeamViewModel states rendered out.
 */
package myteam

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface MyTeamView : ViewRenderer<MyTeamViewModel> {

    fun loadRequests(): Observable<Unit>
    fun retryClicks(): Observable<Unit>
    fun refreshRequests(): Observable<Unit>
    fun retrySignals(): Observable<Unit>
}
