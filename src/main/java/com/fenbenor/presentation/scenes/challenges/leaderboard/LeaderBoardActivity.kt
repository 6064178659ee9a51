/*
 * Hosts the leaderboard fragment in a container under a toolbar that has a back button and a
 * title. createIntent builds the explicit intent that other screens use to open it.
 */
package com.fenbenor.presentation.scenes.challenges.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import extensions.replaceFragment
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import leaderboard.LeaderboardFragment

class LeaderBoardActivity : ABaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LeaderBoardActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leader_board_activity)
        setupToolbarWithTitleRes(showBack = true, titleRes = R.string.leaderboard_label)
        showLeaderboardFragment(savedInstanceState)
    }

    private fun showLeaderboardFragment(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager has already restored the fragment, so a new
        // instance is created only when savedInstanceState is null.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, LeaderboardFragment.newInstance())
        }
    }
}
