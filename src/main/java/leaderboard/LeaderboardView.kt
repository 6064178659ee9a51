/*
 * Declares the user-event streams that the presenter turns into loading, paging or login actions.
 */
package leaderboard

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface LeaderboardView: ViewRenderer<LeaderBoardViewModel> {
    fun onInitialLoad(): Observable<Unit>
    fun onRetry(): Observable<Unit>
    fun onRefresh(): Observable<Unit>
    fun onLoadNextPage(): Observable<Unit>
    fun onLoginClick(): Observable<Unit>
}
