package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Badge
import app.catalog.UserTeam
import app.text.getStringByName
import com.hp.salescentral.R
import com.fenbenor.presentation.view.HeaderFooterAdapter
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import com.squareup.picasso.Picasso
import myteam.MyTeamBadgeAdapter

/**
 * A class used to adapt badge list in recycler view.
 *
 * @constructor Creates a new [BadgeListAdapter].
 *
 * @param badgeClickListener Badge click listener.
 * @param leaderBoardClickListener Leader board click listener.
 * @param teamMode Whether this adapter is used in team mode.
 */
class BadgeListAdapter(private val badgeClickListener: (Badge) -> Unit, private val leaderBoardClickListener: () -> Unit, private val teamMode: Boolean = false) : HeaderFooterAdapter<Badge>(true, false) {

    /**
     * Team name.
     */
    private var teamName: String? = null

    /**
     * Points.
     */
    private var points: Int = 0

    /**
     * Image url.
     */
    private var imageUrl: String? = null

    /**
     * Show team layout.
     */
    private var showTeamLayout: Boolean = false

    /**
     * User teams.
     */
    private var userTeams: List<UserTeam> = listOf()

    /**
     * Updates dataset.
     *
     * @param data New data.
     * @param name New team name.
     * @param points New points.
     * @param userTeams Updated user teams.
     * @param showTeamLayout Show team layout.
     * @param imageUrl New image url.
     */
    fun updateData(data: List<Badge>, name: String, points: Int, userTeams: List<UserTeam> = listOf(), showTeamLayout: Boolean = false, imageUrl: String? = null) {
        // Header fields are assigned before setItems so a header bound during that call already
        // sees them.
        this.teamName = name
        this.points = points
        this.userTeams = userTeams
        this.imageUrl = imageUrl

        items = data

        this.showTeamLayout = showTeamLayout
    }

    /**
     * Returns holder based on header view type.
     *
     * @param inflater Layout inflater.
     * @param parent View group.
     *
     * @return RecyclerView.ViewHolder header view holder.
     */
    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Team mode swaps the whole header layout; the ids looked up in bindTeamInfo for each mode
        // must exist in the layout inflated here.
        val view = inflater.inflate( if (teamMode) R.layout.badge_team_item_header else R.layout.badge_item_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * Returns holder based on footer view type.
     *
     * @param inflater Layout inflater.
     * @param parent View group.
     *
     * @return RecyclerView.ViewHolder? footer view holder.
     */
    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Returns null because this adapter never provides a footer view.
        return null
    }

    /**
     * Returns holder based on view type.
     *
     * @param inflater Layout inflater.
     * @param parent View group.
     *
     * @return RecyclerView.ViewHolder item view holder.
     */
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Every non-header item uses the same badge layout, whatever its position.
        val view = inflater.inflate(R.layout.badge_item, parent, false)
        return BadgeItemViewHolder(view)
    }

    /**
     * Binds view holder with the new data.
     *
     * @param holder RecyclerView.ViewHolder.
     * @param position Current item position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only these two holder types are handled; any other holder is left unbound.
        if (holder is BadgeItemViewHolder) {
            holder.bind(getItem(position), badgeClickListener)
        }
        else if (holder is HeaderViewHolder) {
            // A null team name hides the whole header row instead of binding it; teamName stays
            // null until updateData runs.
            teamName?.let {
                holder.itemView.visibility = View.VISIBLE
                holder.bindTeamInfo(it, points, teamMode, showTeamLayout, userTeams, imageUrl, leaderBoardClickListener)
            } ?: kotlin.run { holder.itemView.visibility = View.GONE }
        }
    }

    /**
     * Base view holder.
     */
    sealed class BaseBadgeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Badge list view holder used to bind data on the view.
     *
     * @constructor Creates a new [BadgeItemViewHolder].
     */
    class BadgeItemViewHolder(view: View) : BaseBadgeViewHolder(view) {
        /**
         * Binds view holder with data.
         *
         * @param badge Badge to display.
         * @param onBadgeItemClickListener Badge click listener.
         */
        fun bind(badge: Badge, onBadgeItemClickListener: (Badge) -> Unit) = with(itemView) {

            // A level above 0 means the badge is unlocked; a level of 0 or below shows the neutral
            // colour and hides the level frame.
            if (badge.level > 0) {
                // User have an achievement

                // Set badge small icon at bottom
                itemView.findViewById<FrameLayout>(R.id.frameBadgeLevel).visibility = View.VISIBLE
                // parseColor throws IllegalArgumentException on an invalid bgColor, so a bad value
                // fails the whole bind.
                itemView.findViewById<ImageView>(R.id.imageBadgeColor)
                    .setColorFilter(
                        Color.parseColor(badge.bgColor),
                        PorterDuff.Mode.MULTIPLY
                    )

                val requestCreator = Picasso.get().load(badge.icon)
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_lock)?.let { requestCreator.placeholder(it) }
                requestCreator.into(itemView.findViewById<ImageView>(R.id.imageBadge))

                // One-shot badges show a check mark instead of a number; other badges show their
                // level, so level 3 displays "3".
                if (badge.isOneShot) {
                    // Show check badge
                    itemView.findViewById<ImageView>(R.id.imageBadgeCheck).visibility = View.VISIBLE

                    // Hide level text
                    itemView.findViewById<TextView>(R.id.textBadgeLevel).visibility = View.GONE
                }
                else {
                    // Show badge level
                    itemView.findViewById<ImageView>(R.id.imageBadgeCheck).visibility = View.GONE

                    val textViewLevel = itemView.findViewById<TextView>(R.id.textBadgeLevel)

                    textViewLevel.visibility = View.VISIBLE
                    textViewLevel.text = badge.level.toString()
                }
            }
            else {
                // Set badge unknown background
                itemView.findViewById<ImageView>(R.id.imageBadgeColor).setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.challenge_niv1
                    ),
                    PorterDuff.Mode.MULTIPLY
                )

                // Hide badge small icon at bottom
                itemView.findViewById<FrameLayout>(R.id.frameBadgeLevel).visibility = View.INVISIBLE
            }

            // Fill text
            itemView.findViewById<TextView>(R.id.textBadgeName).text = itemView.context.getStringByName(badge.name)

            // Set click listener
            itemView.setOnClickListener {
                // The listener captures the badge from this bind, so a recycled holder always
                // reports its latest badge.
                onBadgeItemClickListener(badge)
            }
        }
    }

    /**
     * Header view holder used to bind data on the header.
     *
     * @constructor Creates a new [HeaderViewHolder].
     */
    class HeaderViewHolder(view: View) : BaseBadgeViewHolder(view) {
        /**
         * Binds view holder with data.
         *
         * @param name Team name.
         * @param points Points.
         * @param teamMode Team mode used to display team list.
         * @param showTeamLayout Show team layout.
         * @param userTeams Updated user teams.
         * @param imageUrl Image url.
         * @param onShowLeaderBoardClickListener Leader board click listener.
         */
        fun bindTeamInfo(name: String, points: Int, teamMode: Boolean, showTeamLayout: Boolean, userTeams: List<UserTeam>, imageUrl: String?, onShowLeaderBoardClickListener: () -> Unit) = with(itemView) {
            // Team mode binds the name, points, leaderboard button and team list; it never touches
            // the team/store toggle views.
            if (teamMode) {
                // Common information
                itemView.findViewById<TextView>(R.id.textTeamName).text = name
                // Points of 0 or 1 use the singular string and anything above 1 the plural; 1
                // gives nb_point and 2 gives nb_points.
                itemView.findViewById<TextView>(R.id.textTeamPoints).text = itemView.context.getString(if (points <= 1) R.string.nb_point else R.string.nb_points, points)

                // Manage leader board button click
                itemView.findViewById<TextView>(R.id.buttonShowLeaderBoard).setOnClickListener {
                    onShowLeaderBoardClickListener()
                }

                // Manage teams badge count
                val badgeAdapter = MyTeamBadgeAdapter()
                // A new MyTeamBadgeAdapter replaces the previous one on every bind; toList hands
                // it a copy of userTeams.
                itemView.findViewById<RecyclerView>(R.id.recyclerTeams).adapter =  badgeAdapter
                badgeAdapter.items = userTeams.toList()
            }
            else {
                // showTeamLayout is read only outside team mode; it switches between the team and
                // store layouts, and only the store layout gets a name and image.
                if (showTeamLayout) {
                    // Display team name
                    itemView.findViewById<LinearLayout>(R.id.layoutTeam).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layoutStore).visibility = View.GONE
                }
                else {
                    // Show store image
                    itemView.findViewById<LinearLayout>(R.id.layoutTeam).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layoutStore).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.textStoreName).text = name

                    // Load image
                    val imageFrame = itemView.findViewById<LoadingImageFrameLayout>(R.id.imageAccount)

                    // With an image URL the image is loaded and shown; without one it becomes
                    // INVISIBLE, keeping its space, while the placeholder card shows.
                    imageUrl?.let {
                        imageFrame.load(it)
                        imageFrame.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        imageFrame.visibility = View.VISIBLE
                    } ?: kotlin.run { imageFrame.visibility = View.INVISIBLE }

                    // Placeholder card visibility mirrors imageUrl: GONE when a URL exists,
                    // VISIBLE when it is null.
                    itemView.findViewById<CardView>(R.id.cardAccountPlaceholder).visibility = imageUrl?.let { View.GONE } ?: kotlin.run { View.VISIBLE }
                }

                // Same plural rule as team mode: 0 or 1 point uses the singular string.
                itemView.findViewById<TextView>(R.id.textPoints).text = itemView.context.getString(if (points <= 1) R.string.nb_point else R.string.nb_points, points)
            }
        }
    }
}
