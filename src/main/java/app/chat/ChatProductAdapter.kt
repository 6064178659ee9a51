/*
 * Shows chat bot attachments as product rows in a RecyclerView. setItems replaces the whole list
 * and redraws every row. The view holder fills in the title, an optional HTML subtitle and the
 * first image. A row click passes its attachment to the callback given to the constructor.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatBotMessage
import app.ids.ResourceIds
import app.text.setHtmlText
import com.hp.salescentral.R
import com.fenbenor.presentation.view.LoadingImageFrameLayout

class ChatProductAdapter(
  private val onProductItemClickListener: ((item: ChatBotMessage.ChatBotAttachment) -> Unit),
) :
  RecyclerView.Adapter<ChatProductAdapter.ProductViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
    val view =
      LayoutInflater.from(parent.context)
        .inflate(R.layout.chat_product_item, parent, false)
    return ProductViewHolder(view)
  }

  /**
   * Starts empty, so getItemCount returns 0 until setItems is called.
   */
  private var items: List<ChatBotMessage.ChatBotAttachment> = emptyList()

  fun setItems(value: List<ChatBotMessage.ChatBotAttachment>) {
    this.items = value
    // There is no diffing, so every visible row is rebound after each replacement.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    holder.bind(items[position], onProductItemClickListener)
  }

  override fun getItemCount(): Int = items.size

  /**
   * Views are recycled, so bind sets visibility on both branches. Otherwise a row could keep the
   * state left by an earlier attachment.
   */
  class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
      attachment: ChatBotMessage.ChatBotAttachment,
      onProductItemClickListener: ((item: ChatBotMessage.ChatBotAttachment) -> Unit),
    ) {
      with(itemView) {
        findViewById<TextView>(ResourceIds.textProductTitle).text = attachment.title
        findViewById<TextView>(ResourceIds.textProductSubtitle).apply {
          // A null subtitle hides the view. A non-null one is rendered as HTML and shown.
          attachment.subtitle?.also {
            setHtmlText(itemView.context, it)
            isVisible = true
          } ?: run { isVisible = false }
        }
        // The image is hidden when images is null or empty. Otherwise only the first entry is
        // loaded; for example, with three images only it[0].url is used.
        attachment.images?.let {
          if (it.isNotEmpty()) {
            findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).apply {
              visibility = View.VISIBLE
              load(
                url = it[0].url,
                onError = {
                  findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).visibility = View.GONE
                },
              )
            }
          } else {
            findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).visibility = View.GONE
          }
        } ?: run { findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).visibility = View.GONE }

        // The listener is set again on every bind, so a recycled row reports the attachment it
        // currently shows.
        setOnClickListener { onProductItemClickListener(attachment) }
      }
    }
  }
}
