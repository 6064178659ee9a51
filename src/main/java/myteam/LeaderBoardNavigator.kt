/*
 * Builds the leaderboard screen's intent from the given context and starts it through
 * startActivitySafely.
 */
package myteam

import android.content.Context
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.challenges.leaderboard.LeaderBoardActivity

class LeaderBoardNavigator(private val context: Context) {
    fun openLeaderboard() {
        context.startActivitySafely(LeaderBoardActivity.createIntent(context))
    }
}
