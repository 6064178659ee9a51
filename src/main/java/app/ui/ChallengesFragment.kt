/*
 * Shows a tabbed challenges screen whose tabs and pages stay in sync. After the layout is
 * inflated, onViewCreated calls setupTabs, which puts a ChallengesPagerAdapter on the ViewPager
 * and links pager and TabLayout in both directions. Tabs are added only when the TabLayout has
 * none, and the team tab appears only when showTeamTab is true, which matches the adapter's page
 * count. onCreate injects trackerHelper before onResume logs a screen view with it.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.feedback.AnalyticsTracker
import app.ui2.BaseViewModelFragment
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import javax.inject.Inject

class ChallengesFragment : BaseViewModelFragment() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Decides both the adapter's page count and whether a third tab is added, so tab positions
     * line up with page positions.
     */
    private var showTeamTab: Boolean = false
    private lateinit var tabListener: TabLayout.OnTabSelectedListener

    companion object {
        fun newInstance(): ChallengesFragment {
            return ChallengesFragment()
        }
    }

    /*
    Leaderboard (0)
    My Score (1)
    My Team (2)
     */

    private fun setupTabs() {
        val viewpager = requireView().findViewById<ViewPager>(R.id.view_pager)
        val fm = childFragmentManager
        viewpager.adapter = ChallengesPagerAdapter(fm, showTeamTab)
        // Pager-to-tab direction: swiping to a page selects the tab with the same index.
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()
            }
        })

        // Tab-to-pager direction: only selection moves the pager, while unselect and reselect do
        // nothing.
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = tab.position
            }
        }
        // If the TabLayout already holds tabs, none are added again, so repeated calls do not
        // duplicate them.
        if (requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount == 0) {
            requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
                requireView().findViewById<TabLayout>(
                    R.id.tab_layout
                ).newTab().setText(getString(R.string.leaderboard_label))
            )
            requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
                requireView().findViewById<TabLayout>(
                    R.id.tab_layout
                ).newTab().setText(getString(R.string.my_score_label))
            )
            if (showTeamTab) {
                requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
                    requireView().findViewById<TabLayout>(
                        R.id.tab_layout
                    ).newTab().setText(getString(R.string.my_team_label))
                )
            }
        }
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.addOnTabSelectedListener(tabListener)
        requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE
        // Opens on My Score (index 1), not the Leaderboard, and because tabListener is already
        // attached this also moves the pager to page 1.
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.select()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the lateinit trackerHelper is set before onResume reads it, since
        // reading it earlier would throw.
        component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        // Every resume logs an "hp_screen_view" event with the screen path under "hp_value".
        bundle.putString("hp_value", "app/challenges")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.challenges_fragment, container, false)
    }
}
