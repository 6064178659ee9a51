/*
 * Shows card body sections, each with HTML text and a nested list of tappable items, plus a footer
 * row that reveals extra sections. submitItems makes the first batch the visible items and holds
 * the extra batch back. Tapping the footer appends that batch and clears the flag that shows the
 * footer. Taps on items in any nested list go to the constructor callback.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItem
import app.chat2.ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItemSection
import app.text.setHtmlText
import com.hp.salescentral.R
import com.fenbenor.presentation.view.HeaderFooterAdapter
import kotlinx.android.synthetic.main.chat_product_body_item.view.*
import kotlinx.android.synthetic.main.chat_product_body_more_item.view.*

class ProductBodyAdapter(private val itemClickListener: (CardBodyItem) -> Unit): HeaderFooterAdapter<CardBodyItemSection>(false, true) {
  // Holds the extra sections until the footer is tapped. It is replaced only when submitItems gets
  // a non-null list, so a null keeps the previous batch.
  private var items2: List<CardBodyItemSection> = emptyList()
  private var hasMore: Boolean = false

  override
  fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
    return null
  }

  override
  fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    return BodyViewHolder.MoreViewHolder(inflater.inflate(R.layout.chat_product_body_more_item, parent, false))
  }

  override
  fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    return BodyViewHolder.BodyItemViewHolder(inflater.inflate(R.layout.chat_product_body_item, parent, false))
  }

  override
  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(holder) {
      is BodyViewHolder.BodyItemViewHolder -> holder.bindSection(getItem(position), itemClickListener)
      is BodyViewHolder.MoreViewHolder -> holder.bindMore(hasMore) {
        // hasMore is cleared first, so the footer hides on its next bind. Then items2 is appended
        // to a copy of items; for example, 2 visible and 3 held sections become 5.
        hasMore = false
        items = items.toMutableList().apply { addAll(items2) }
      }
    }
  }

  fun submitItems(data: List<CardBodyItemSection>, moreList: List<CardBodyItemSection>?) {
    // True only for a non-null, non-empty extra list.
    hasMore = !moreList.isNullOrEmpty()
    moreList?.apply { items2 = this }
    // Assigned last, so hasMore and items2 are already current if the items setter rebinds rows.
    items = data
  }

  // Sealed with a private constructor, so the two nested classes are the only holder kinds.
  sealed class BodyViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    class BodyItemViewHolder(view: View) : BodyViewHolder(view) {
      fun bindSection(itemSection: CardBodyItemSection, onItemClickListener: ((CardBodyItem) -> Unit)) = with(itemView) {
        textChatBotBody.setHtmlText(context, itemSection.text)

        // A fresh nested adapter is made on every bind, so a recycled row never shows the previous
        // section's items.
        val adapterBody = ProductItemAdapter(onItemClickListener)
        itemList.adapter = adapterBody
        adapterBody.setItems(itemSection.listValue)
      }
    }

    class MoreViewHolder(view: View) : BodyViewHolder(view) {
      fun bindMore(hasMore: Boolean, moreAction: () -> Unit) = with(itemView) {
        more.visibility = if (hasMore) View.VISIBLE else View.GONE
        // The listener stays set while hidden, but a view that is GONE cannot be tapped.
        more.setOnClickListener { moreAction.invoke() }
      }
    }

  }
}
