/*
 * Binds a Paper supply row with name, SKU and number, each hidden when blank; taps on name or SKU
 * send the item's ids to onClick.
 */
package app.supplies

import android.widget.TextView
import androidx.core.view.isVisible
import j8.YieldItem
import com.fenbenor.domain.model.yield.Paper
import app.databinding.YieldPaperBinding

class PaperViewHolder(
    private val binding: YieldPaperBinding,
    private val onClick: (ItemClickValue) -> Unit
) : YieldBaseViewHolder(binding.root) {

    override fun bind(item: YieldItem) {
        // Non-Paper items are ignored.
        if (item is Paper) {
            item.bindText(binding.yieldPaperName, item.name)
            item.bindText(binding.yieldPaperSku, item.sku)
            item.bindText(binding.yieldPaperNumber, item.number)

            binding.yieldPaperName.setOnClickListener { item.onNameClicked(item, this) }
            binding.yieldPaperSku.setOnClickListener { item.onSkuClicked(item, this) }
        }
    }

    /**
     * Unlike ink, typeId is passed as is, so only a null id suppresses the click.
     */
    private fun Paper.onNameClicked(item: YieldItem, holder: PaperViewHolder) {
        item as Paper
        item.id?.let {
            holder.onClick(ItemClickValue(it, item.typeId))
        }
    }

    private fun Paper.onSkuClicked(item: YieldItem, holder: PaperViewHolder) {
        item as Paper
        item.id?.let {
            holder.onClick(ItemClickValue(it, item.typeId))
        }
    }

    /**
     * isVisible false sets GONE, so a blank field collapses instead of leaving a gap.
     */
    private fun Paper.bindText(view: TextView, text: String?) {
        view.text = text
        view.isVisible = !text.isNullOrBlank()
    }

    companion object
}
