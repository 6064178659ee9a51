/*
 * Lists footnotes as rows that pair each footnote's id with its text. setFootnotes swaps in a new
 * list and redraws all rows, and each bind writes the two strings.
 */
package app.productdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.Footnote
import app.ids.ResourceIds
import com.hp.salescentral.R

class FootnoteAdapter : RecyclerView.Adapter<FootnoteAdapter.FootnoteViewHolder>() {

    private var footnotes: List<Footnote> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootnoteViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.footnote_item, parent, false)
        return FootnoteViewHolder(layout)
    }

    /**
     * Keeps the given list by reference; an empty list leaves the view with no rows.
     */
    fun setFootnotes(value: List<Footnote>) {
        footnotes = value
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: FootnoteViewHolder, index: Int) {
        viewHolder.bind(footnotes[index])
    }

    override fun getItemCount(): Int = footnotes.size

    class FootnoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(footnote: Footnote) {

            // Both fields are set on every bind, so a reused row never keeps text from an earlier
            // footnote.
            itemView.findViewById<TextView>(ResourceIds.footnoteId).text = footnote.id
            itemView.findViewById<TextView>(ResourceIds.footnoteValue).text = footnote.value
        }
    }
}
