/*
 * Supplies a view pager with one ProductDescriptionFragment per SpecSection in data, all sharing
 * the same product, category, filters, query and serie flag. Fragments built in getItem are kept
 * in a map by position, so repeated calls for the same position return the same instance. The
 * compare callback is given to each fragment both when it is built and when instantiateItem
 * returns it, which also covers fragments the fragment manager restores.
 */
package app.productdescription

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as p_2
import app.catalog2.SpecSection
import com.google.gson.Gson
import com.fenbenor.domain.model.Filter

class ProductDescriptionPagerAdapter(
    fm: FragmentManager,
    private val gson: Gson,
    private val data: List<SpecSection>,
    private val categoryId: String,
    private val productId: String,
    private val isSerie: Boolean,
    private val filters: List<Filter>,
    private val query: String?,
    private val onCompareAvailable: (canCompare: Boolean, listOfProductIds: List<String>) -> Unit
) : p_2(fm) {
    /**
     * Positions map to entries in data, so the order of that list must not change while this
     * adapter is in use.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getItem(position: Int): Fragment {

        var frag = fragments[position]

        if (frag == null) {
            frag = ProductDescriptionFragment.create(
                gson,
                data[position],
                categoryId,
                productId,
                isSerie,
                filters,
                query
            ).apply {
                onCompareAvailable = this@ProductDescriptionPagerAdapter.onCompareAvailable
            }
            fragments[position] = frag
        }

        // A cached fragment is returned as it is, without being rebuilt from the current
        // arguments.
        return frag
    }

    override fun getCount(): Int = data.size

    /**
     * Fragments restored by the fragment manager skip getItem, so the compare callback is set here too.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is ProductDescriptionFragment) {
            item.onCompareAvailable = onCompareAvailable
        }
        return item
    }
}
