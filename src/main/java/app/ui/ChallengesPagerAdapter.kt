/*
 * Supplies the challenges pages: there are 3 pages with the team tab and 2 without it, and getItem
 * builds a new fragment for each position.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import leaderboard.LeaderboardFragment
import myteam.MyTeamFragment
import app.myscore.MyScoreFragment

class ChallengesPagerAdapter(fm: FragmentManager,
                             private val showTeamTab: Boolean) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return when(showTeamTab) {
            true -> 3
            false -> 2
        }
    }

    /**
     * Any position other than 0 or 1 yields MyTeamFragment, so with a count of 2 only the first
     * two cases are reached.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> LeaderboardFragment.newInstance()
            1 -> MyScoreFragment.newInstance()
            else -> MyTeamFragment.newInstance()
        }
    }
}
