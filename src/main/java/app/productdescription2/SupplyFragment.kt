/*
 * Shows the supplies of one category as pager pages, with a tab strip when the data comes in
 * groups. newInstance stores the category in the arguments. onViewCreated wires the tab and pager
 * listeners, then attaches the presenter, which reads the category through observeSupplyCategory
 * and pushes view models into render. render records whether the user is logged in and hands the
 * data to showSupplies, which builds either one tab per group or a single untabbed pager of
 * assets. The presenter is disposed in onDestroyView.
 */
package app.productdescription2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.getStringArgument
import app.ui2.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.Supplies
import com.fenbenor.domain.model.productdescription.SupplyGroup
import io.reactivex.Observable as p_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.supply_fragment.*
import supplies.SuppliesViewModel

class SupplyFragment @Suppress("LongParameterList") constructor() : BaseFragment(), SupplyView {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject internal lateinit var presenter: SupplyPresenter
    /**
     * Set by render just before showSupplies, and read only when an adapter is built, so each
     * adapter keeps the value it was created with.
     */
    private var isCompact = false

    /**
     * Read lazily the first time the presenter subscribes, which is after onCreate has set the
     * arguments.
     */
    private val supplyCategory: String by lazy { getStringArgument("args_supply_category") }

    private fun setupTabs() {

        // A swipe selects the tab at the same index, keeping the strip in step with the pager.
        supplyViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tab: TabLayout.Tab? = supplyTabLayout.getTabAt(position)
                tab?.select()
            }

        })

        supplyTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab needs a String tag, which showSupplies sets from the group tag.
                trackerHelper.logEventWithParams("level_one_navigation_element_tapped", mapOf(
                        "level_one_element_name" to tab.tag as String
                ))
                // This fires onPageSelected, which selects the same tab again, so the round trip
                // ends in the no-op reselect callback.
                supplyViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

    }

    // For the competitor comparison, ink and PageWide assets share one tab and toner keeps its own.
    private fun buildCompetitorGroups(supplies: Supplies, list: List<SupplyGroup>): List<SupplyGroup> {
        // Example: ink with 3 assets, pagewide with 2 and toner with 4 give two tabs. The first is
        // the ink group holding all 5 ink and PageWide assets, and the second is toner. Without an
        // ink group, the PageWide assets are not shown.
        return if (supplies.tag.contains("HP vs Competitors", ignoreCase = true)) {
            val groups = ArrayList<SupplyGroup>()
            val ink = list.firstOrNull { it.tag == "ink" }
            val pageWide = list.firstOrNull { it.tag == "pagewide" }
            val toner = list.firstOrNull { it.tag == "toner" }

            val mergedAssets = ArrayList<Asset>()
            if (ink != null) {
                mergedAssets.addAll(ink.assets)
            }
            if (pageWide != null) {
                mergedAssets.addAll(pageWide.assets)
            }

            ink?.copy(assets = mergedAssets)?.let {
                groups.add(it)
            }

            if (toner?.assets?.isNotEmpty() == true) {
                groups.add(toner)
            }
            groups
        } else {
            list
        }
    }

    /**
     * Only the first Supplies in the list is used, and a null list or a null first entry leaves
     * the view unchanged.
     */
    private fun showSupplies(list: List<Supplies?>?) {
        if (list != null) {
            list.firstOrNull()?.let { supplies: Supplies ->
                val supplyGroups = supplies.supplyList.filterIsInstance<SupplyGroup>().ifEmpty { null }
                if (supplyGroups != null) {
                    val groups = supplyGroups.filter { it.assets.isNotEmpty() }
                    // Tabs and adapter are built only once, so later renders with new group data
                    // only re-show the views.
                    if (supplyViewPager.adapter == null) {
                        val supplyGroupsToDisplay = buildCompetitorGroups(supplies, groups)
                        supplyGroupsToDisplay
                                .forEach {
                                    supplyTabLayout.addTab(supplyTabLayout.newTab().setText(it.name).setTag(it.tag))
                                }
                        // The adapter is set only while the fragment is attached to an activity.
                        activity?.let { activity ->
                            supplyViewPager.setAdapter(SupplyPagerAdapter(childFragmentManager, supplyGroupsToDisplay, isCompact))
                        }
                    }
                    supplyTabLayout.visibility = View.VISIBLE
                    supplyViewPager.visibility = View.VISIBLE
                }
                // Plain assets get a single adapter with the tabs hidden, and this replaces any
                // group adapter set above.
                val assets = supplies.supplyList.filterIsInstance<Asset>()
                if (assets.isNotEmpty()) {
                    // toList gives each asset its own copy of its documents list before the copies
                    // are handed to the pager.
                    val assetsWithMutableDocuments = assets.map { it.copy(documents = it.documents.toList()) }
                    activity?.let { activity ->
                        supplyViewPager.setAdapter(SupplyPagerAdapter(childFragmentManager, assetsWithMutableDocuments, isCompact))
                    }
                    supplyTabLayout.visibility = View.GONE
                    supplyViewPager.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onViewCreated, where trackerHelper and presenter are first used.
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before the presenter attaches, so they are in place before render adds
        // tabs.
        setupTabs()
        presenter.attach(this)
    }

    override fun render(viewModel: SuppliesViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }

        // Logged-in users get the compact page layout.
        isCompact = viewModel.userIsLogged

        showSupplies(viewModel.suppliesData)
    }

    /**
     * Emits one value and completes, so the presenter loads supplies exactly once per attach.
     */
    override fun observeSupplyCategory(): p_2<String> = p_2.just(supplyCategory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.supply_fragment, container, false)

    override fun onDestroyView() {
        // Disposed before the views go away, so no render reaches destroyed views.
        presenter.dispose()
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(supplyCategory: String): SupplyFragment {
            val fragment = SupplyFragment()
            val args = Bundle()
            // Same key that supplyCategory reads back.
            args.putString("args_supply_category", supplyCategory)
            fragment.arguments = args
            return fragment
        }

    }
}
