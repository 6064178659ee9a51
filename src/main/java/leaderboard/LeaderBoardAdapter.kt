/*
 * Binds a list of User rows plus one trailing footer row inside a RecyclerView, using the
 * header/footer base adapter with the header switched off. setUsers replaces the rows and records
 * which position belongs to the current user, and setShowMore toggles the footer's progress bar.
 * onBindViewHolder sends each holder type to its own bind path. The user row's look depends on its
 * adapter position, the selected index and the user's privacy and guest flags.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.catalog.User
import app.ids.ResourceIds
import app.text.parseColorOrDefault
import com.hp.salescentral.R
import com.mikhaellopez.circleview.CircleView
import com.mikhaellopez.circularimageview.CircularImageView
import com.fenbenor.presentation.view.HeaderFooterAdapter
import com.squareup.picasso.Picasso

/**
 * Adapter for leaderboard rows with a "show more" footer.
 */
class LeaderBoardAdapter : HeaderFooterAdapter<User>(
    hasHeader = false,
    hasFooter = true
) {
    /**
     * Optional callback with no arguments, run at the start of every bind, footer binds included.
     */
    private var bindListener: (() -> Unit)? = null
    /**
     * Starts at -1 until setUsers supplies the current user's position; UserViewHolder compares it
     * with adapterPosition.
     */
    private var selectedIndex = -1
    /**
     * Read only when the footer binds, so a change must be followed by a rebind of that row.
     */
    private var showMore = true

    /**
     * Sets the rows; [selectedIndex] is the position of the current user's row.
     */
    fun setUsers(data: List<User>, selectedIndex: Int) {
        // The whole list is swapped and fully redrawn, so position-based styling such as the
        // top-three highlight is recomputed for every row.
        items = data
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
        // Rebinds only the last adapter position, where the footer sits when there is no header,
        // instead of redrawing every row.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Notifies the bind listener before each row is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindListener?.invoke()

        if (holder is LeaderBoardViewHolder.UserViewHolder) {
            holder.bind(getItem(position), selectedIndex)
        } else if (holder is LeaderBoardViewHolder.ShowMoreViewHolder) {
            // showMore true shows the progress bar and false removes it with GONE, so it takes no
            // layout space.
            holder.setProgressVisible(showMore)
        }
    }

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.show_more_item, parent, false)
        return LeaderBoardViewHolder.ShowMoreViewHolder(view)
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.leader_item, parent, false)
        return LeaderBoardViewHolder.UserViewHolder(view)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnBindChangeListener(onBindChangeListener: () -> Unit) {
        bindListener = onBindChangeListener
    }

    /**
     * Base leader board view holder.
     */
    sealed class LeaderBoardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class ShowMoreViewHolder(view: View) : LeaderBoardViewHolder(view) {

            fun setProgressVisible(visible: Boolean) {
                // The bar is looked up on every call, not cached.
                itemView.findViewById<ContentLoadingProgressBar>(ResourceIds.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        class UserViewHolder(view: View) : LeaderBoardViewHolder(view) {

            fun bind(user: User, selectedIndex: Int) {
                // True only for positions 0, 1 or 2 that are not the selected index; for example
                // position 1 with selectedIndex 5 gives true, position 1 with selectedIndex 1
                // gives false, and position 3 always gives false.
                val isTopThree = !(adapterPosition != 0 && adapterPosition != 1 && adapterPosition != 2 || selectedIndex == adapterPosition)

                // The first three rows, other than the current user's, get a highlighted background
                if (isTopThree) {
                    // Both branches set every score view, so a recycled holder never keeps the
                    // previous row's visibility.
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.challenge_niv2))
                    itemView.findViewById<TextView>(ResourceIds.scoreText).visibility = View.GONE
                    itemView.findViewById<ImageView>(ResourceIds.scoreIcon).visibility = View.GONE
                    itemView.findViewById<TextView>(ResourceIds.highlightedScoreText).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ResourceIds.highlightedScoreIcon).visibility = View.VISIBLE
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                    itemView.findViewById<TextView>(ResourceIds.scoreText).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ResourceIds.scoreIcon).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ResourceIds.highlightedScoreText).visibility = View.GONE
                    itemView.findViewById<ImageView>(ResourceIds.highlightedScoreIcon).visibility = View.GONE
                }

                val theUser = selectedIndex == adapterPosition
                // Runs after the top-three block, so the current user's colour and score views win
                // over whatever was set above.
                if (theUser) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.challenge_niv1))
                    itemView.findViewById<TextView>(ResourceIds.scoreText).visibility = View.GONE
                    itemView.findViewById<ImageView>(ResourceIds.scoreIcon).visibility = View.GONE
                    itemView.findViewById<TextView>(ResourceIds.highlightedScoreText).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ResourceIds.highlightedScoreIcon).visibility = View.VISIBLE
                    // The private marker appears only on the current user's own row, and only when
                    // that user is private.
                    itemView.findViewById<LinearLayout>(ResourceIds.privateLayout).visibility = if (user.isPrivate) View.VISIBLE else View.GONE
                } else {
                    // Reset here so a recycled view from the current user's row does not show the
                    // marker on another row.
                    itemView.findViewById<LinearLayout>(ResourceIds.privateLayout).visibility = View.GONE
                }

                itemView.findViewById<TextView>(ResourceIds.rankText).text = user.rank.toString()

                // Guests get blank name and initials whatever their privacy setting.
                if (user.isGuest) {
                    itemView.findViewById<TextView>(ResourceIds.nameText).text = ""
                    itemView.findViewById<TextView>(ResourceIds.firstInitialText).text = ""
                    itemView.findViewById<TextView>(ResourceIds.lastInitialText).text = ""
                } else {
                    // Other users who are private show the placeholder name strings, while the
                    // current user always sees their own real name.
                    val first = if (theUser || !user.isPrivate) {
                        user.firstName
                    } else {
                        itemView.context.getString(R.string.private_first_name)
                    }
                    val last = if (theUser || !user.isPrivate) {
                        user.lastName
                    } else {
                        itemView.context.getString(R.string.private_last_name)
                    }
                    itemView.findViewById<TextView>(ResourceIds.nameText).text = "$first $last"
                    // first() requires a non-empty string, so firstName, lastName and the
                    // placeholder strings must each have at least one character.
                    itemView.findViewById<TextView>(ResourceIds.firstInitialText).text = first.first().toString()
                    itemView.findViewById<TextView>(ResourceIds.lastInitialText).text = last.first().toString()
                }

                // Both score texts get the same value; the visibility set above decides which one
                // is shown.
                itemView.findViewById<TextView>(ResourceIds.scoreText).text = user.score.toString()
                itemView.findViewById<TextView>(ResourceIds.highlightedScoreText).text = user.score.toString()

                // background
                itemView.findViewById<CircleView>(ResourceIds.avatarBackground).setCircleColor(user.bgColor.parseColorOrDefault())

                // Avatar is shown only when set and not hidden by privacy
                val avatarView = itemView.findViewById<CircularImageView>(ResourceIds.avatarImage)
                val avatar = user.avatar
                // The avatar appears only when it is non-null, non-empty and either belongs to the
                // current user or is not private; every other case hides it with GONE.
                avatarView.visibility = if (avatar != null) {
                    if (avatar.isNotEmpty() && (theUser || !user.isPrivate)) {
                        Picasso.get().load(user.avatar)
                            .into(itemView.findViewById<CircularImageView>(ResourceIds.avatarImage))
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }
        }
    }
}
