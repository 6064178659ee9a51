/*
 * Shows catalog headings as colored rows in a RecyclerView and reports taps back to its owner. The
 * owner replaces the whole list through headingsList, which redraws everything. HeadingViewHolder
 * binds each row: it takes the colors from the heading, picks the title from a fixed table keyed
 * by heading id, and passes the row's current position with its heading to the click callback.
 */
package app.headings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Heading
import app.text.toColor
import com.hp.salescentral.R

internal class HeadingsAdapter(private val headingClickListener: (Pair<Int, Heading>) -> Unit) : RecyclerView.Adapter<HeadingsAdapter.HeadingViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned through headingsList.
     */
    private var headings: List<Heading> = mutableListOf()

    var headingsList: List<Heading>
        get() = headings
        set(value) {
            this.headings = value
            // Redraws every row, because no difference against the previous list is computed.
            notifyDataSetChanged()
        }

    class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(heading: Heading, onHeadingItemClickListener: (Pair<Int, Heading>) -> Unit) = with(itemView) {
            // Both colors come from hex strings on the heading and are converted with toColor.
            this.findViewById<ConstraintLayout>(R.id.clHeadingBackground).setBackgroundColor(heading.primaryHexaColor.toColor())
            this.findViewById<View>(R.id.vHeadingIndicator).setBackgroundColor(heading.secondaryHexaColor.toColor())
            // Known ids get a localized string that falls back to heading.name when that string is
            // empty. "myproducts" and unknown ids use heading.name directly. "supplies" always
            // uses its string resource, with no fallback.
            this.findViewById<TextView>(R.id.tvHeadingTitle).text = when (heading.id) {
                "plan" -> getLabel(R.string.hp_plan, heading.name, this)
                "generate_demand" -> getLabel(R.string.hp_generate_demand, heading.name, this)
                "transact" -> getLabel(R.string.hp_transact, heading.name, this)
                "myproducts" -> heading.name
                "podcast" -> getLabel(R.string.hp_multimedia, heading.name, this)
                "serviceslanding" -> getLabel(R.string.hp_services_and_solutions, heading.name, this)
                "dorreno" -> getLabel(R.string.hp_care_pack_finder, heading.name, this)
                "supplies" -> resources.getString(R.string.hp_supplies)
                "favorites" -> getLabel(R.string.hp_my_favorites, heading.name, this)
                else -> heading.name
            }
            // The listener is set again on every bind, so a recycled row never reports the heading
            // it showed before.
            setOnClickListener { onItemClicked(onHeadingItemClickListener, this@HeadingViewHolder, heading, it) }
        }

        // Falls back to the heading's own name when the localized label is empty
        private fun getLabel(resId: Int, fallback: String, view: View): String {
            return view.resources.getString(resId).ifEmpty { fallback }
        }

        private fun onItemClicked(
                onHeadingItemClickListener: (Pair<Int, Heading>) -> Unit,
                holder: HeadingViewHolder,
                heading: Heading,
                view: View
        ) = onHeadingItemClickListener.invoke(Pair(holder.adapterPosition, heading))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadingViewHolder {
        return HeadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.heading_item, parent, false))
    }

    override fun onBindViewHolder(holder: HeadingViewHolder, position: Int) {
        // Expects position to lie within headings, which holds while the list changes only through
        // the setter.
        holder.bind(headings[position], headingClickListener)
    }

    override fun getItemCount(): Int = headings.size
}
