/*
 * Gives the supply pager one page per entry. A group page shows that group's assets. An asset page
 * shows every asset in the list, so a flat list of 3 assets makes 3 identical pages. Any other
 * supply type gets an empty page.
 */
package app.productdescription2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as p_2
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.Supply
import com.fenbenor.domain.model.productdescription.SupplyGroup

class SupplyPagerAdapter(fm: FragmentManager,
                                  private val supplies: List<Supply>,
                                  private val isCompact: Boolean) : p_2(fm) {

    override fun getItem(position: Int): Fragment
            = SuppliesFragment.newInstance(when (val supply = supplies[position]) {
        is SupplyGroup -> supply.assets
        is Asset -> supplies.filterIsInstance<Asset>()
        else -> emptyList()
    }, isCompact)

    override fun getCount() = supplies.size
}
