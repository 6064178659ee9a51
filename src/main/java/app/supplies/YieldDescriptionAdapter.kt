/*
 * Shows collapsible supply groups: each row has a header with the group name and entry count, and
 * an inner list built with YieldContentAdapter from the group's entries. setItems replaces the
 * data and redraws everything; tapping a non-empty header toggles the inner list, arrow and
 * divider together. Both click callbacks are passed down unchanged to the inner rows.
 */
package app.supplies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.capitalize
import j8.DisplayableInfo
import com.hp.salescentral.R

@Suppress("MagicNumber")
class YieldDescriptionAdapter(
    private val onClickShowPelsaVik: (String) -> Unit,
    private val onClickShowProductDetail: (ItemClickValue) -> Unit
) : RecyclerView.Adapter<YieldDescriptionAdapter.DescriptionViewHolder>() {

    private var items: List<DisplayableInfo> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DescriptionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.yield_description_item, parent, false)
        return DescriptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: DescriptionViewHolder, position: Int) {
        holder.bind(items[position], onClickShowPelsaVik, onClickShowProductDetail)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(value: List<DisplayableInfo>) {
        items = value
        // The whole list is redrawn because no diff of old and new items is made.
        notifyDataSetChanged()
    }

    class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            displayableInfo: DisplayableInfo,
            onClickShowPelsaVik: (String) -> Unit,
            onClickShowProductDetail: (ItemClickValue) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.yield_description_number).text =
                displayableInfo.name.capitalize()
            // Shows the number of entries, e.g. a group with 3 entries shows "3".
            itemView.findViewById<TextView>(R.id.yield_description_quantity).text =
                displayableInfo.info.size.toString()
            // Recycled rows always start collapsed, whatever state they had before.
            setExpanded(false)
            itemView.findViewById<LinearLayout>(R.id.yield_description_title_container)
                .setOnClickListener { onToggle(this, itemView, it) }

            // A fresh inner adapter and layout manager are set on every bind, so no state carries
            // over between groups.
            val adapter =
                YieldContentAdapter(displayableInfo.info, onClickShowPelsaVik, onClickShowProductDetail)
            itemView.findViewById<RecyclerView>(R.id.yield_description_content).apply {
                layoutManager = LinearLayoutManager(itemView.context)
                this.adapter = adapter
                // The guard keeps a recycled row from stacking one more divider decoration on each
                // bind.
                if (itemDecorationCount == 0) addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }

            // Set after setOnClickListener, which makes the view clickable; the header of an empty
            // group then cannot be tapped open.
            itemView.findViewById<LinearLayout>(R.id.yield_description_title_container).isClickable =
                displayableInfo.info.isNotEmpty()
        }

        private fun onToggle(
            holder: DescriptionViewHolder,
            withView: View,
            @Suppress("UNUSED_PARAMETER") it: View
        ) {
            // Expands when the inner list is currently not visible and collapses otherwise, so
            // each tap flips the state.
            holder.setExpanded(
                withView.findViewById<RecyclerView>(R.id.yield_description_content).visibility != View.VISIBLE
            )
        }

        private fun setExpanded(expanded: Boolean) {
            itemView.findViewById<RecyclerView>(R.id.yield_description_content).isVisible =
                expanded
            // The arrow turns 180 degrees when expanded; the divider under the header shows only
            // while collapsed.
            itemView.findViewById<ImageView>(R.id.yield_description_arrow).rotation =
                if (expanded) 180f else 0f
            itemView.findViewById<View>(R.id.yield_description_divider).isVisible =
                !expanded
        }
    }

}
