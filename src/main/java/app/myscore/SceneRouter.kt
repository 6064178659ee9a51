package app.myscore

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.challenges.leaderboard.LeaderBoardActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity

/**
 * Navigation from the score screen. openSplash also finishes the hosting activity, so back does
 * not return to it. openLeaderboard stacks the new screen on top.
 */
class SceneRouter(private val activity: ABaseActivity) {

    fun openSplash() {
        activity.startActivity(SplashActivity.Companion.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun openLeaderboard() {
        activity.startActivity(LeaderBoardActivity.Companion.createIntent(activity.applicationContext))
    }

}
