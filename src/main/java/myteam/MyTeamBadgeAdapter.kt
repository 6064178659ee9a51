/*
 * Shows a list of user teams in a RecyclerView, inflating one badge_user_team_item row per entry.
 * The whole list is swapped through the items property, and rows are bound by position from that
 * list.
 */
package myteam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.UserTeam
import com.hp.salescentral.R

class MyTeamBadgeAdapter : RecyclerView.Adapter<MyTeamBadgeAdapter.BadgeViewHolder>() {

    var items: List<UserTeam> = ArrayList()
        set(value) {
            field = value
            // Every assignment, even of an equal list, rebinds all rows, because no diff is
            // computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        return BadgeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.badge_user_team_item, parent, false))
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class BadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: UserTeam) {

        }

    }

}
