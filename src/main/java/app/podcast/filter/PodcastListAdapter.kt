/*
 * Keeps the full podcast list, then filters it by media type and orders it by the chosen sort, and
 * shows the result as rows. setPodcasts, setFilter and setSortOrder each store their input and
 * rebuild the visible list, so they may be called in any order. When nothing is left, one
 * placeholder row is shown instead. Tapping a row emits the podcast with its image view on a
 * PublishSubject that callers read or replace.
 */
package app.podcast.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.MediaType
import app.catalog.Podcast
import app.ids.ResourceIds
import com.hp.salescentral.R
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject as a_2

class PodcastListAdapter : RecyclerView.Adapter<PodcastListAdapter.BaseViewHolder>() {


    /**
     * Replacing this subject only affects rows bound afterwards, because each bind captures the
     * subject passed at that moment.
     */
    private var podcastSelectedSubject: a_2<Pair<Podcast, View>> = a_2.create()
    private var allPodcasts: List<Podcast> = emptyList()
    /**
     * Derived from allPodcasts by applyFilterAndSort; never assigned directly from outside.
     */
    private var visiblePodcasts: List<Podcast> = emptyList()

    private var filter: MediaTypeFilter = MediaTypeFilter.ALL
    private var sortOrder: PodcastSort = PodcastSort.LATEST

    private fun showPodcasts(list: List<Podcast>){
        visiblePodcasts = list
        notifyDataSetChanged()
    }

    /**
     * Placeholder holders need no data; podcast holders exist only when visiblePodcasts is
     * non-empty, so position is always a valid index.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is BaseViewHolder.PodcastViewHolder){
            holder.bind(visiblePodcasts[position], podcastSelectedSubject)
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder row appears: 0 podcasts gives a
        // count of 1, 3 podcasts give 3.
        return visiblePodcasts.takeIf { it.isNotEmpty() }?.size ?: 1
    }

    fun setPodcasts(posts: List<Podcast>) {
        allPodcasts = posts
        applyFilterAndSort()
    }

    fun getPodcastSelectedSubject() = podcastSelectedSubject

    fun setPodcastSelectedSubject(subject: a_2<Pair<Podcast, View>>) {
        podcastSelectedSubject = subject
    }

    // 1 is a podcast row, 2 the placeholder shown when nothing is left after filtering
    override fun getItemViewType(position: Int): Int {
        return when{
            // Matches getItemCount: either every position is a podcast row or the single position
            // is the placeholder.
            visiblePodcasts.isNotEmpty() -> 1
            else -> 2
        }
    }

    private fun applyFilterAndSort() {
        // The later sortedByDescending is stable, so podcasts tied on date, views or likes stay in
        // description order, e.g. equal view counts put "A…" before "B…".
        val sorted = allPodcasts.sortedBy { it.description }
        val filtered = sorted.filter {
            when (filter) {
                MediaTypeFilter.AUDIO -> it.mediaType == MediaType.AUDIO
                MediaTypeFilter.VIDEO -> it.mediaType == MediaType.VIDEO
                MediaTypeFilter.ALL -> true
            }
        }
        // As an expression, this when must cover every PodcastSort value.
        val ordered = when (sortOrder) {
            PodcastSort.LATEST -> filtered.sortedByDescending { it.rawDate }
            PodcastSort.MOST_VIEWED -> filtered.sortedByDescending { it.rawViewCount }
            PodcastSort.MOST_LIKED -> filtered.sortedByDescending { it.rawLikeCount }
        }
        // The whole list is rebound, with no per-item change animations.
        showPodcasts(ordered)
    }

    fun setFilter(filter: MediaTypeFilter) {
        this.filter = filter
        applyFilterAndSort()
    }

    fun setSortOrder(sortOrder: PodcastSort) {
        this.sortOrder = sortOrder
        applyFilterAndSort()
    }

    fun getFilter() = filter
    fun getSortOrder() = sortOrder

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val thisWith = LayoutInflater.from(parent.context)
        return when(viewType){
            // These numbers must match getItemViewType; any other value throws.
            1 -> BaseViewHolder.PodcastViewHolder(thisWith.inflate(R.layout.podcast_item, parent, false))
            2 -> BaseViewHolder.EmptyViewHolder(thisWith.inflate(R.layout.podcast_empty_item, parent, false))
            else -> throw RuntimeException("There is no type that matches the type $viewType + make sure your using types correctly")
        }

    }

    sealed class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class PodcastViewHolder(itemView: View) : BaseViewHolder(itemView) {

            /**
             * The click listener is set again on each bind, so a recycled row emits its current
             * item, paired with this row's image view.
             */
            fun bind(item: Podcast, intentPodcastSelected: a_2<Pair<Podcast, View>>) = with(itemView) {
                findViewById<TextView>(ResourceIds.podcastDateText).text = "${item.date} - ${item.duration}"
                findViewById<TextView>(ResourceIds.podcastTitleText).text = item.title
                findViewById<TextView>(ResourceIds.podcastDescriptionText).text = item.description
                findViewById<TextView>(ResourceIds.podcastViewsText).text = item.viewCount
                findViewById<TextView>(ResourceIds.podcastLikesText).text = item.likeCount
                findViewById<ImageView>(ResourceIds.podcastViewedIcon).setImageResource(if (item.isViewed) R.drawable.eye_on else R.drawable.eye_off)
                findViewById<ImageView>(ResourceIds.podcastLikedIcon).setImageResource(if (item.isLiked) R.drawable.ic_heart_on else R.drawable.ic_heart_off)
                Picasso.get().load(item.pictureUrl).into(findViewById<ImageView>(ResourceIds.podcastImage))
                findViewById<LinearLayout>(ResourceIds.podcastContainer)
                    .setOnClickListener {
                        intentPodcastSelected.onNext(
                            item to findViewById<ImageView>(ResourceIds.podcastImage)
                        )
                    }
            }

        }

        /**
         * Has no bind; it only shows the inflated placeholder layout.
         */
        class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)

    }


}
