/*
 * Lists podcast search results and, when showFooter is set, adds one trailing row holding a
 * view-all link. The item list is fixed at construction. getItemCount adds the footer slot,
 * getItemViewType marks the last position as the footer, and onCreateViewHolder and
 * onBindViewHolder dispatch on that type. Clicking a row emits the podcast paired with its view to
 * itemClick, and the footer link emits Unit to showAllAction.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Podcast
import app.ids.ResourceIds
import com.hp.salescentral.R
import io.reactivex.Observer as u_2

class PodcastSearchAdapter(
    private val items: List<Podcast>,
    private val showFooter: Boolean,
    private val itemClick: u_2<Pair<Podcast, View>>,
    private val showAllAction: u_2<Unit>
) : RecyclerView.Adapter<PodcastSearchAdapter.BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The sealed holder type makes this when exhaustive, and footer holders only appear at the
        // last position, so items[position] is read only for podcast rows.
        when (holder) {
            is BaseViewHolder.PodcastItemViewHolder -> holder.bind(items[position], itemClick)
            is BaseViewHolder.FooterViewHolder -> holder.bind(showAllAction)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> createItemViewHolder(inflater, parent)
            // The elvis throw covers the nullable return type of createFooterViewHolder.
            VIEW_TYPE_FOOTER -> createFooterViewHolder(inflater, parent)
                ?: throw RuntimeException("Empty view")
            else -> throw RuntimeException(
                "there is no type that matches the type " + viewType
                        + " + make sure your using types correctly"
            )
        }
    }

    /**
     * With three podcasts and showFooter true, itemCount is 4 and only position 3 is the footer;
     * with showFooter false, no position is.
     */
    private fun isFooterPosition(position: Int) = showFooter && position == itemCount - 1

    override fun getItemCount() = if(showFooter)items.size + 1 else items.size

    override fun getItemViewType(position: Int) = if (isFooterPosition(position))
        VIEW_TYPE_FOOTER
    else
        VIEW_TYPE_ITEM

    fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder? {
        val view = inflater.inflate(R.layout.search_result_podcast_footer, parent, false)
        return BaseViewHolder.FooterViewHolder(
            view
        )
    }

    fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.search_result_podcast_item, parent, false)
        return BaseViewHolder.PodcastItemViewHolder(
            view
        )
    }



    sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        class PodcastItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

            fun bind(item: Podcast, itemClick: u_2<Pair<Podcast, View>>) {
                itemView.findViewById<TextView>(ResourceIds.title).text = item.title
                itemView.findViewById<TextView>(ResourceIds.date).text = item.date

                // Sends the row's own view together with the podcast, so the receiver gets both in
                // one event.
                itemView.setOnClickListener { itemClick.onNext(Pair(item, itemView)) }
            }
        }

        class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

            fun bind(showAllAction: u_2<Unit>) {
                itemView.findViewById<TextView>(ResourceIds.view_all).setOnClickListener { showAllAction.onNext(Unit) }
            }
        }
    }

    companion object {

        private const val VIEW_TYPE_ITEM = 0x00

        private const val VIEW_TYPE_FOOTER = 0x01
    }
}
