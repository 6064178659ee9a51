/*
 * Shows a product's services in a RecyclerView that has a header row holding a compare selector
 * and no footer. The adapter-level expanded flag picks one of two layouts for every service row:
 * normal mode lists the service's sections through ChildrenSectionAdapter behind a collapsible
 * header, while compare mode lists only the care-pack items through a ServiceChildrenAdapter with
 * checkboxes. Tapping the selector calls setExpanded, which rebinds every row, then reports the
 * new mode to compareChange with an empty selection. Selection changes in compare mode reach
 * compareChange through the child adapter.
 */
package app.productdescription

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.Service2
import app.ids.ResourceIds
import app.text.densityScale
import app.usecase.ProductPriceUseCase2
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.search.SearchCategoryItemView
import com.fenbenor.presentation.view.HeaderFooterAdapter

class ServiceCategoryAdapter(
    private val priceProvider: ProductPriceUseCase2,
    private val onServiceClick: (serviceId: String) -> Unit,
    private val compareChange: ((expanded: Boolean, selectedItemId: List<String>) -> Unit)?
) : HeaderFooterAdapter<Service2>(true, false) {
    /**
     * Shared by all rows, and read on every bind; change it through setExpanded so the rows are
     * redrawn.
     */
    private var expanded: Boolean = false

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.product_description_service_item, parent, false)
        return BaseServiceViewHolder.ServiceItemViewHolder(view)
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.service_header_item, parent, false)
        return BaseServiceViewHolder.CompareViewHolder(view)
    }

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseServiceViewHolder.ServiceItemViewHolder) {
            holder.bindService(expanded, getItem(position), priceProvider, onServiceClick, compareChange)
        } else if (holder is BaseServiceViewHolder.CompareViewHolder) {
            // The lambda receives the selector's new state after the tap, switches mode for all
            // rows, and then reports the mode with an empty id list.
            holder.bind(expanded) { isSelected ->
                setExpanded(isSelected)
                compareChange?.invoke(expanded, listOf())
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which is what moves the rows between the two
     * layouts.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        notifyDataSetChanged()
    }
    fun isExpanded(): Boolean = this.expanded

    /**
     * Base type so that onBindViewHolder can tell the service rows from the compare header.
     */
    abstract class BaseServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        /**
         * Row for one Service2; the same view is rebuilt from scratch for either mode on every
         * bind, so each branch resets every view property the other branch changes.
         */
        class ServiceItemViewHolder(view: View) : BaseServiceViewHolder(view) {
            fun bindService(
                expanded: Boolean,
                service: Service2,
                priceProvider: ProductPriceUseCase2,
                onServiceClickListener: (serviceId: String) -> Unit,
                compareChange: ((expanded: Boolean, selectedItemId: List<String>) -> Unit)?
            ) {

                if (expanded) {
                    // In compare mode the row at adapter position 0 is hidden with GONE, and only
                    // the rows after it show the compare layout.
                    if (adapterPosition == 0) {
                        itemView.visibility = View.GONE
                    } else {
                        itemView.visibility = View.VISIBLE
                        // Compare mode moves the horizontal inset from the margins into the
                        // padding: the padding gets the value from densityScale(20f) and the
                        // margins are zeroed, the reverse of the normal branch.
                        val scale = itemView.findViewById<LinearLayout>(ResourceIds.itemContent).densityScale(20f).toInt()
                        itemView.findViewById<LinearLayout>(ResourceIds.itemContent).setPadding(scale, 0, scale, 0)
                        val layoutParams = itemView.findViewById<LinearLayout>(ResourceIds.itemContent).layoutParams
                        // The margins are only changed when the parent gives
                        // FrameLayout.LayoutParams; with any other params only the padding is set.
                        val horizontalMarginParams = if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
                        horizontalMarginParams?.run {
                            marginStart = 0
                            marginEnd = 0
                            itemView.findViewById<LinearLayout>(ResourceIds.itemContent).layoutParams = this
                        }
                        itemView.findViewById<TextView>(ResourceIds.itemTitle).text = itemView.context.getString(R.string.title_section_care_packs_compare_items)
                        // The children list is forced open and the arrow hidden, so the compare
                        // list cannot be collapsed.
                        setSectionExpanded(true)
                        itemView.findViewById<ImageView>(ResourceIds.expandArrow).visibility = View.INVISIBLE
                        itemView.findViewById<LinearLayout>(ResourceIds.itemHeader).setOnClickListener { onCompareClick(it) }

                        // A new child adapter with an empty selection is built on every bind, so
                        // selections are not kept across rebinds such as the one setExpanded
                        // triggers.
                        val adapter = ServiceChildrenAdapter(priceProvider, compareChange)
                        adapter.setItems(
                            service.sections.map {
                                // Keeps items whose isCarePack is exactly true (false and null are
                                // dropped), then flattens them in section order into one list.
                                it.items.filter { t ->
                                    t.isCarePack == true
                                }
                            }.flatten()
                        )
                        itemView.findViewById<RecyclerView>(ResourceIds.childrenList).adapter =
                            adapter
                    }
                } else {
                    // Resets visibility, since a recycled view may have been hidden by the
                    // position 0 rule.
                    itemView.visibility = View.VISIBLE
                    val scale = itemView.findViewById<LinearLayout>(ResourceIds.itemContent).densityScale(20f).toInt()
                    itemView.findViewById<LinearLayout>(ResourceIds.itemContent).setPadding(0, 0, 0, 0)
                    val layoutParams = itemView.findViewById<LinearLayout>(ResourceIds.itemContent).layoutParams
                    val horizontalMarginParams = if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
                    // Reverse of compare mode: zero padding and scaled start and end margins.
                    horizontalMarginParams?.run {
                        marginStart = scale
                        marginEnd = scale
                        itemView.findViewById<LinearLayout>(ResourceIds.itemContent).layoutParams = this
                    }
                    itemView.findViewById<TextView>(ResourceIds.itemTitle).text = service.name
                    // Rows start collapsed on each bind; the header tap toggles them.
                    setSectionExpanded(false)
                    itemView.findViewById<ImageView>(ResourceIds.expandArrow).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(ResourceIds.itemHeader).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(ResourceIds.itemHeader).setOnClickListener { toggleSection(itemView) }
                    val adapter = ChildrenSectionAdapter(onServiceClickListener, priceProvider)
                    adapter.setSections(service.sections)
                    itemView.findViewById<RecyclerView>(ResourceIds.childrenList).adapter = adapter
                    // Must come after setOnClickListener, which makes the view clickable; a
                    // service with no sections ends up with a header that does not respond.
                    itemView.findViewById<LinearLayout>(ResourceIds.itemHeader).isClickable =
                        service.sections.isNotEmpty()

                }
            }

            private fun toggleSection(view: View) {
                // Derives the new state from the list's visibility: GONE means collapsed, so a tap
                // opens it, and VISIBLE closes it.
                val isExpanded = view.findViewById<RecyclerView>(ResourceIds.childrenList).visibility != View.VISIBLE
                setSectionExpanded(isExpanded)
            }

            /**
             * Keeps the list, the arrow rotation (180 degrees when open) and the arrow tint
             * (accent when open, cool_grey when closed) in step.
             */
            private fun setSectionExpanded(isExpanded: Boolean) {
                itemView.findViewById<RecyclerView>(ResourceIds.childrenList).visibility = if (isExpanded) View.VISIBLE else View.GONE
                itemView.findViewById<ImageView>(ResourceIds.expandArrow).rotation = if (isExpanded) 180f else 0f
                itemView.findViewById<ImageView>(ResourceIds.expandArrow).setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        if (isExpanded) R.color.accent else R.color.cool_grey
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            private fun onCompareClick(view: View) {

            }
        }

        /**
         * Header row holding the compare selector.
         */
        class CompareViewHolder(view: View) : BaseServiceViewHolder(view) {

            fun bind(expanded: Boolean, compareChange: (Boolean) -> Unit) {
                // Syncs the selector to the adapter flag, so it shows the right state after
                // notifyDataSetChanged.
                itemView.findViewById<SearchCategoryItemView>(ResourceIds.compareSelector).select = expanded
                itemView.findViewById<SearchCategoryItemView>(ResourceIds.compareSelector).setOnClickListener { onSelectClick(itemView, compareChange, it) }
            }

            private fun onSelectClick(
                itemView: View,
                compareChange: (Boolean) -> Unit,
                view: View
            ) {
                // Flips the selector first and then passes its new value, so the callback receives
                // the state after the tap.
                itemView.findViewById<SearchCategoryItemView>(ResourceIds.compareSelector).select =
                    !itemView.findViewById<SearchCategoryItemView>(ResourceIds.compareSelector).select
                compareChange.invoke(itemView.findViewById<SearchCategoryItemView>(ResourceIds.compareSelector).select)
            }
        }

    }
}
