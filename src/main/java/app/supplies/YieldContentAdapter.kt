/*
 * Lists the supplies of one group, choosing an ink or paper row for each item. getItemViewType
 * decides the type, onCreateViewHolder inflates the matching binding and wires the callbacks, and
 * onBindViewHolder hands the item to the holder's bind.
 */
package app.supplies

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j8.YieldItem
import com.fenbenor.domain.model.yield.Ink
import app.databinding.YieldInkBinding
import app.databinding.YieldPaperBinding

class YieldContentAdapter(
    private val yieldContentDetailData: List<YieldItem>,
    private val onClickShowPelsaVik: (String) -> Unit,
    private val onClickShowProductDetail: (ItemClickValue) -> Unit
) : RecyclerView.Adapter<YieldBaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YieldBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two values returned by getItemViewType reach here; any other value throws.
        return when (viewType) {
            VIEW_TYPE_INK -> with(InkViewHolder.Companion) {
                val binding = YieldInkBinding.inflate(inflater, parent, false)
                InkViewHolder(binding, onClickShowPelsaVik, onClickShowProductDetail)
            }
            VIEW_TYPE_PAPER -> with(PaperViewHolder.Companion) {
                val binding = YieldPaperBinding.inflate(inflater, parent, false)
                PaperViewHolder(binding, onClickShowProductDetail)
            }
            else -> throw Exception()
        }
    }

    override fun onBindViewHolder(holder: YieldBaseViewHolder, position: Int) {
        holder.bind(yieldContentDetailData[position])
    }

    override fun getItemCount(): Int = yieldContentDetailData.size

    /**
     * Anything that is not Ink gets the paper layout, which PaperViewHolder fills only for Paper
     * items.
     */
    override fun getItemViewType(position: Int): Int = when (yieldContentDetailData[position]) {
        is Ink -> VIEW_TYPE_INK
        else -> VIEW_TYPE_PAPER
    }

    /**
     * The values only need to differ from each other; RecyclerView pools holders by this value.
     */
    private companion object {
        const val VIEW_TYPE_INK = 0
        const val VIEW_TYPE_PAPER = 1
    }

}
