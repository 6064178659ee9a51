/*
 * Shows one blue star row per element of a list of Unit values, so only the list's size matters
 * and bind leaves each inflated row as it is.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R

class StarListAdapter : RecyclerView.Adapter<StarListAdapter.StarViewHolder>() {

    private var items: List<Unit> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blue_star_item, parent, false)
        return StarViewHolder(view)
    }

    /**
     * Keeps the given list as is and redraws every row; three Unit values give three stars.
     */
    fun setItems(value: List<Unit>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StarViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class StarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }

}
