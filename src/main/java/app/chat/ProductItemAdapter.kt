/*
 * Lists the items of one card body section as buttons with HTML text, and passes the tapped item
 * to the constructor callback. ProductBodyAdapter makes one of these per section row and fills it
 * through setItems, which swaps the list and redraws every row.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItem
import app.text.setHtmlText
import com.hp.salescentral.R
import kotlinx.android.synthetic.main.chat_product_body_item_item.view.*

class ProductItemAdapter(private val itemClickListener: ((CardBodyItem) -> Unit)): RecyclerView.Adapter<ProductItemAdapter.ItemViewHolder>() {
  // Empty until setItems runs, so a new adapter shows no rows.
  private var items: List<CardBodyItem> = emptyList()

  override
  fun getItemCount() = items.size

  override
  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_product_body_item_item, parent, false))
  }

  fun setItems(value: List<CardBodyItem>) {
    this.items = value
    notifyDataSetChanged()
  }

  override
  fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(items[position], itemClickListener)
  }

  class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: CardBodyItem, onItemClickListener: ((CardBodyItem) -> Unit)) = with(itemView) {
      btnChatBotBodyItemButton.setHtmlText(context, item.text)
      // The listener captures this item, so rebinding a recycled holder points taps at its new
      // item.
      btnChatBotBodyItemButton.setOnClickListener { onItemClickListener.invoke(item) }
    }
  }
}
