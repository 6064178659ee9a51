/*
 * Shows each supply as a grid tile with an optional background colour and a text label, and
 * reports taps back through the callback passed to the constructor. Assigning a new list redraws
 * every row. Each holder gets its click listener once, when it is created. On a tap the adapter
 * looks up the holder's current position and passes the matching list entry to the callback.
 */
package supplies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import app.text.parseColorOrDefault
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.Supplies

class SuppliesAdapter(private val onClickListener: (Supplies) -> Unit) : RecyclerView.Adapter<SuppliesAdapter.SupplyViewHolder>() {

    var supplies: List<Supplies> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when the new list equals the old one.
            // Callers that want to avoid that must compare the lists before assigning.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.supplies_item, parent, false)
        return SupplyViewHolder(view).apply {
            // The listener is attached once per holder rather than in bind. It resolves the item
            // at tap time, so a recycled holder always reports the item it currently shows.
            itemView.setOnClickListener { handleItemClick(this) }
        }
    }

    private fun handleItemClick(holder: SupplyViewHolder) {
        val adapterPosition = holder.adapterPosition
        // The position is NO_POSITION while the holder is being removed or a layout is pending.
        // Returning early avoids indexing the list with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        onClickListener.invoke(supplies[adapterPosition])
    }

    override fun onBindViewHolder(holder: SupplyViewHolder, position: Int) {
        holder.bind(supplies[position])
    }

    override fun getItemCount(): Int = supplies.size

    class SupplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(supply: Supplies) {
            supply.primaryColor?.let { primaryColor ->
                itemView.findViewById<FrameLayout>(ResourceIds.suppliesItemColor).setBackgroundColor(primaryColor.parseColorOrDefault())
            }
            itemView.findViewById<TextView>(ResourceIds.suppliesItemName).text = supply.label
        }
    }
}
