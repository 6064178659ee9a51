/*
 * Binds an Ink supply row: name, SKU, an optional yield number caption and a nested color swatch
 * list. Taps on name or SKU report the product's ids through onClick, and the show-printer button
 * passes the SKU to onClickShowPelsaVik.
 */
package app.supplies

import android.widget.TextView
import androidx.core.view.isVisible
import j8.YieldItem
import com.hp.salescentral.R
import com.fenbenor.domain.model.yield.Ink
import app.databinding.YieldInkBinding

class InkViewHolder(
    private val binding: YieldInkBinding,
    private val onClickShowPelsaVik: (String) -> Unit,
    private val onClick: (ItemClickValue) -> Unit
) : YieldBaseViewHolder(binding.root) {

    /**
     * Items that are not Ink leave the views untouched.
     */
    override fun bind(item: YieldItem) {
        if (item is Ink) {
            item.bindText(binding.yieldInkName, item.name)
            item.bindText(binding.yieldInkSku, item.sku)
            // A blank number becomes an empty string so the view is hidden; otherwise the caption
            // and number are stacked on two lines.
            item.bindText(
                binding.yieldInkNumber,
                if (item.number.isNullOrBlank()) "" else binding.root.context.getString(R.string.page_yield_caption) + "\n" + item.number
            )
            // A null color list becomes empty, giving an empty swatch row.
            item.bindColors(item.color ?: listOf())
            binding.yieldInkName.setOnClickListener {
                item.onNameClicked(item = item, holder = this)
            }
            binding.yieldInkSku.setOnClickListener {
                item.onSkuClicked(item = item, holder = this)
            }
            binding.yieldInkShowPrinter.setOnClickListener {
                item.onEditClicked(holder = this)
            }
        }
    }

    private fun Ink.onEditClicked(holder: InkViewHolder) {
        holder.onClickShowPelsaVik(sku)
    }

    /**
     * Reports a click only when both id and typeId are non-null; if either is missing the tap is
     * ignored.
     */
    private fun Ink.onNameClicked(item: YieldItem, holder: InkViewHolder) {
        item as Ink
        item.id?.let {
            item.typeId?.let { typeId ->
                holder.onClick(ItemClickValue(it, typeId))
            }
        }
    }

    private fun Ink.onSkuClicked(item: YieldItem, holder: InkViewHolder) {
        item as Ink
        item.id?.let {
            item.typeId?.let { typeId ->
                holder.onClick(ItemClickValue(it, typeId))
            }
        }
    }

    private fun Ink.bindColors(colors: List<String>) {
        binding.yieldInkColors.adapter = InkColorAdapter(colors)
    }

    /**
     * Null or blank text sets the view to GONE, so empty fields take no space.
     */
    private fun Ink.bindText(view: TextView, text: String?) {
        view.text = text
        view.isVisible = !text.isNullOrBlank()
    }

    companion object
}
