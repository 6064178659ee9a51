/*
 * Shows card buttons in a RecyclerView, one inflated row per button, and passes a tap on a row's
 * button to the callback given at construction. setButtons replaces the whole list at once and
 * redraws all rows.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatBotMessage.ChatBotAttachment.CardButton
import com.hp.salescentral.R
import kotlinx.android.synthetic.main.chat_product_button_item.view.*

class ButtonAdapter(private val buttonClickListener: ((CardButton) -> Unit)): RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder>() {
  // Starts empty, so getItemCount returns zero until setButtons runs.
  private var buttons: List<CardButton> = emptyList()

  // Stores the given list reference and calls notifyDataSetChanged, which rebinds every visible
  // row because no per-item diff is computed.
  fun setButtons(value: List<CardButton>) {
    this.buttons = value
    notifyDataSetChanged()
  }

  override
  fun getItemCount() = buttons.size

  override
  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
    return ButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_product_button_item, parent, false))
  }

  override
  fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
    holder.bind(buttons[position], buttonClickListener)
  }

  class ButtonViewHolder(view: View): RecyclerView.ViewHolder(view) {
    fun bind(button: CardButton, onButtonItemClickListener: ((CardButton) -> Unit)) = with(itemView) {
      product_body_button.text = button.title
      // The click listener captures this row's button, so rebinding a recycled holder replaces the
      // listener with one for the new item.
      product_body_button.setOnClickListener { onButtonItemClickListener.invoke(button) }
    }
  }
}
