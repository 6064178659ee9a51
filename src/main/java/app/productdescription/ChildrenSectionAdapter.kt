/*
 * Renders grouped children: each ChildrenSection row shows the section name and hosts a nested
 * RecyclerView driven by its own ChildrenItemAdapter. The click callback and ProductPriceUseCase2
 * given to this adapter are passed unchanged to every nested adapter. As a result, item clicks and
 * price loading behave the same in all sections, and a null for either turns that feature off
 * everywhere.
 */
package app.productdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ChildrenSection
import app.ids.ResourceIds
import app.usecase.ProductPriceUseCase2
import com.hp.salescentral.R

class ChildrenSectionAdapter(
        private val onItemClick: ((String) -> Unit)?,
        private val imageLoader: ProductPriceUseCase2?
) : RecyclerView.Adapter<ChildrenSectionAdapter.ChildrenSectionViewHolder>() {

    private var sections: List<ChildrenSection> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildrenSectionViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.product_description_children_section_item, parent, false)
        return ChildrenSectionViewHolder(layout)
    }

    fun setSections(value: List<ChildrenSection>) {
        sections = value
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildrenSectionViewHolder, index: Int) {
        holder.bind(sections[index], imageLoader, onItemClick)
    }

    override fun getItemCount(): Int = sections.size

    class ChildrenSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
                childrenSection: ChildrenSection,
                imageLoader: ProductPriceUseCase2?,
                onItemClick: ((String) -> Unit)?
        ) {

            itemView.findViewById<TextView>(ResourceIds.childrenSectionName).text = childrenSection.name

            // A new nested adapter is built on every bind, so each bind starts from this section's
            // items instead of reusing the item list from the row's previous section.
            val childrenItemAdapter = ChildrenItemAdapter(onItemClick, imageLoader)
            // toList turns the section's items into the List that setItems takes.
            childrenItemAdapter.setItems(childrenSection.items.toList())
            itemView.findViewById<RecyclerView>(ResourceIds.childrenSectionItems).adapter = childrenItemAdapter
        }
    }
}
