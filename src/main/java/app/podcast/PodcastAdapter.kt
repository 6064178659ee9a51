/*
 * Shows podcasts in a RecyclerView and reports taps on a row through a subject. setItems replaces
 * the whole list and rebinds every row. While the list is empty, the adapter reports a single row
 * of the empty type, so a placeholder layout appears instead. Each bound row fills its texts,
 * tints its counters from the item's flags, loads the picture and pushes the item into
 * intentPodcastSelected on click.
 */
package app.podcast

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Podcast
import com.hp.salescentral.R
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject as a_2

class PodcastAdapter(): RecyclerView.Adapter<PodcastAdapter.PodcastViewHolder>() {

    companion object {
        const val ITEM_VIEW: Int = 1
        const val EMPTY_VIEW: Int = 2
    }

    /**
     * Hot subject: only subscribers present at tap time receive the podcast, and earlier taps are
     * not replayed.
     */
    val intentPodcastSelected = a_2.create<Podcast>()

    private var items = listOf<Podcast>()

    /**
     * A full notifyDataSetChanged is needed because switching between an empty and a filled list
     * changes both the row count and the view types.
     */
    fun setItems(items: List<Podcast>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ITEM_VIEW -> {
                PodcastViewHolder.PodcastItemViewHolder(layoutInflater.inflate(R.layout.podcast_item, parent, false))
            }
            EMPTY_VIEW -> {
                PodcastViewHolder.EmptyViewHolder(layoutInflater.inflate(R.layout.podcast_empty_item, parent, false))
            }
            else -> {
                // getItemViewType only returns ITEM_VIEW or EMPTY_VIEW, so any other type fails
                // fast.
                throw RuntimeException(
                        "There is no type that matches the type $viewType" + " + make sure your using types correctly"
                )
            }
        }
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        when(holder) {
            is PodcastViewHolder.PodcastItemViewHolder -> {
                // Only reached when items is non-empty, because ITEM_VIEW is never used for an
                // empty list, so the index is in range.
                holder.bind(items[position], intentPodcastSelected)
            }
            is PodcastViewHolder.EmptyViewHolder -> Unit
        }
    }

    /**
     * An empty list still reports one row for the placeholder; for example, size 0 gives 1 and
     * size 3 gives 3.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) {
        1
    } else {
        items.size
    }

    /**
     * The type depends on the whole list, not the position: every row is EMPTY_VIEW when the list
     * is empty, and ITEM_VIEW otherwise.
     */
    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) {
        EMPTY_VIEW
    } else {
        ITEM_VIEW
    }

    sealed class PodcastViewHolder(view: View): RecyclerView.ViewHolder(view) {

        class PodcastItemViewHolder(private val view: View): PodcastViewHolder(view) {

            fun bind(item: Podcast, intentPodcastSelected: a_2<Podcast>) {

                view.findViewById<TextView>(R.id.tvPodcastDate).text = "${item.date} - ${item.duration}"
                view.findViewById<TextView>(R.id.tvPodcastTitle).text = item.title
                view.findViewById<TextView>(R.id.tvPodcastDescription).text = item.description
                view.findViewById<TextView>(R.id.tvPodcastViewCount).text = item.viewCount
                view.findViewById<TextView>(R.id.tvPodcastLikeCount).text = item.likeCount

                // Show different color if item is liked/viewed
                val viewedColor = ContextCompat.getColor(view.context, if (item.isViewed) R.color.accent else R.color.cool_grey)

                view.findViewById<TextView>(R.id.tvPodcastViewCount).setTextColor(viewedColor)

                // SRC_IN keeps the icon's shape but paints it entirely in the chosen colour, so
                // the icon matches its counter text.
                view.findViewById<ImageView>(R.id.ivPodcastViewCount).let {
                    it.setColorFilter(viewedColor, PorterDuff.Mode.SRC_IN)
                }

                val likedColor = ContextCompat.getColor(view.context, if (item.isLiked) R.color.accent else R.color.cool_grey)

                view.findViewById<TextView>(R.id.tvPodcastLikeCount).setTextColor(likedColor)

                view.findViewById<ImageView>(R.id.ivPodcastLikedCount).let {
                    it.setColorFilter(likedColor, PorterDuff.Mode.SRC_IN)
                }

                // Load image with picasso
                Picasso.get().load(item.pictureUrl).into(view.findViewById<ImageView>(R.id.ivPodcastImage))

                // setOnClickListener replaces the listener from an earlier bind, so a recycled row
                // reports only its current item.
                view.findViewById<LinearLayout>(R.id.llPodcastItem).setOnClickListener {
                    intentPodcastSelected.onNext(item)
                }
            }
        }

        class EmptyViewHolder(view: View): PodcastViewHolder(view)
    }
}
