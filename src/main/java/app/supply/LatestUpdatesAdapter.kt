/*
 * Pages a list of supply updates, one fragment per update, and each fragment gets the same
 * link-click callback. setLatestUpdates swaps the list and notifies the pager, which resumes only
 * the visible page's fragment.
 */
package app.supply

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as p_2
import app.catalog.SupplyLatestUpdate
import kotlin.collections.toList

internal class LatestUpdatesAdapter(
  fm: FragmentManager,
  private val linkClick: (SupplyLatestUpdate) -> Unit
) : p_2(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  private var latestUpdates = listOf<SupplyLatestUpdate>()

  fun setLatestUpdates(listLatestUpdate: List<SupplyLatestUpdate>) {
    this.latestUpdates = listLatestUpdate
    notifyDataSetChanged()
  }

  override fun getCount() = latestUpdates.size

  /**
   * Returning POSITION_NONE for every page makes the pager rebuild all pages after
   * notifyDataSetChanged.
   */
  override fun getItemPosition(`object`: Any): Int = POSITION_NONE

  override fun getItem(position: Int): Fragment {
    return SupplyLatestUpdateFragment.newInstance(latestUpdates[position], linkClick)
  }

  /**
   * Returns a copy of the list, not the adapter's own.
   */
  fun getLatestUpdates() = latestUpdates.toList()

}
