/*
 * Renders a chat transcript in a RecyclerView. getItemViewType sorts each ChatBotMessage by its
 * type and attachments, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands the message to one of six holder classes. Taps inside bot messages leave the adapter
 * through four PublishSubjects and the showBottomSheetProducts callback, never through return
 * values. Bot holders show their avatar only on the last message of a run of bot messages, which
 * is decided by looking at the next item. setMessages replaces the whole list and refreshes every
 * row.
 */
package app.chat

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatBotMessage
import app.text.runDelayed
import app.text.setHtmlText
import app.text.startRepeating
import com.hp.salescentral.R
import com.mikhaellopez.circleview.CircleView
import com.fenbenor.presentation.view.FlowLayout
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.subjects.PublishSubject as a_2
import java.util.regex.Matcher
import java.util.regex.Pattern

class ChatMessageAdapter(
    private val showBottomSheetProducts: (ChatBotMessage.ChatBotAttachment) -> Unit
) : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {
    /**
     * Carries list-row selections, values of product buttons that are not links, and the value of
     * a product card that has exactly one button. A PublishSubject delivers only to observers
     * already subscribed, so a tap emitted before anyone subscribes is lost.
     */
    val valueSelectedIntent: a_2<String> = a_2.create()
    /**
     * Fed only by the suggested-action chips of plain text messages, as the wrapped Action(title:
     * "...", value: "...") string that ClientMessageViewHolder later unwraps for display.
     */
    val notSilentValueSelectedIntent: a_2<String> = a_2.create()
    /**
     * Receives the series or sku id pulled from an openUrl product link by the regex in
     * ProductMessageViewHolder.
     */
    val showProductIntent: a_2<String> = a_2.create()
    /**
     * Receives the text after "oid=" from an openUrl link that matches the document prefix.
     */
    val showDocumentsProductIntent: a_2<String> = a_2.create()

    /**
     * Only setMessages assigns this list, and it never mutates it in place, so positions stay
     * valid between notifications.
     */
    private var messages: List<ChatBotMessage> = emptyList()

    companion object {
        // getItemViewType produces only these six values and onCreateViewHolder accepts only
        // these, so the two must stay in step.
        private const val TYPE_TEXT_AND_BUTTONS = 0
        private const val TYPE_LIST = 1
        private const val TYPE_PRODUCT = 2
        private const val TYPE_PRODUCTS = 3
        private const val TYPE_TYPING = 4
        private const val TYPE_USER = 5
    }

    /**
     * There is no diffing here: notifyDataSetChanged rebinds every visible row, which restarts
     * typing animations and rebuilds nested adapters.
     */
    fun setMessages(value: List<ChatBotMessage>) {
        messages = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        // While this flag is false, RecyclerView keeps the holder out of its recycle pool, so it
        // is not handed to another position.
        viewHolder.setIsRecyclable(false)

        // The holder class was picked from the view type, so messages[position] already has the
        // attachment shape that holder reads with !!.
        when (viewHolder) {
            is TypingViewHolder ->
                viewHolder.startTypingAnimation(isLastInGroup(position))

            is ListMessageViewHolder ->
                viewHolder.bind(messages[position], isLastInGroup(position), valueSelectedIntent)

            is TextMessageViewHolder ->
                viewHolder.bind(messages[position], isLastInGroup(position), notSilentValueSelectedIntent)

            is ProductMessageViewHolder ->
                viewHolder.bind(
                    messages[position],
                    isLastInGroup(position),
                    valueSelectedIntent,
                    showProductIntent,
                    showDocumentsProductIntent
                )

            is ProductsMessageViewHolder ->
                viewHolder.bind(messages[position], valueSelectedIntent, showBottomSheetProducts)

            is ClientMessageViewHolder ->
                viewHolder.bind(messages[position])
        }
    }

    /**
     * Any viewType outside the six constants throws, so a new type needs a constant, a branch here
     * and a rule in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_TEXT_AND_BUTTONS ->
                TextMessageViewHolder(
                    inflater.inflate(R.layout.chatbot_hp_message_item, parent, false)
                )

            TYPE_LIST ->
                ListMessageViewHolder(
                    inflater.inflate(R.layout.chatbot_hp_message_list_item, parent, false)
                )

            TYPE_PRODUCT ->
                ProductMessageViewHolder(
                    inflater.inflate(R.layout.chatbot_hp_message_product_item, parent, false)
                )

            TYPE_PRODUCTS ->
                ProductsMessageViewHolder(
                    inflater.inflate(R.layout.chatbot_hp_message_products_item, parent, false)
                )

            TYPE_TYPING ->
                TypingViewHolder(
                    inflater.inflate(R.layout.chatbot_hp_message_typing_item, parent, false)
                )

            TYPE_USER ->
                ClientMessageViewHolder(
                    inflater.inflate(R.layout.chatbot_client_message_item, parent, false)
                )

            else ->
                throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The branches are tested in order, and the later MESSAGE_HP branches depend on the
            // earlier ones having failed. One attachment with a body gives LIST, one without a
            // body gives PRODUCT, any other non-null list (including an empty one or two or more)
            // gives PRODUCTS, and null gives TEXT_AND_BUTTONS.
            messages[position].type == ChatBotMessage.MessageType.TYPING -> TYPE_TYPING

            // This needs exactly one attachment whose body is non-null, which is the precondition
            // ListMessageViewHolder relies on.
            messages[position].type == ChatBotMessage.MessageType.MESSAGE_HP
                    && messages[position].attachments?.size == 1
                    && messages[position].attachments?.get(0)?.body != null ->
                TYPE_LIST

            messages[position].type == ChatBotMessage.MessageType.MESSAGE_HP
                    && messages[position].attachments?.size == 1 ->
                TYPE_PRODUCT

            // Reached with a size other than 1, so an empty attachment list also lands on the
            // products carousel.
            messages[position].type == ChatBotMessage.MessageType.MESSAGE_HP
                    && messages[position].attachments != null ->
                TYPE_PRODUCTS

            messages[position].type == ChatBotMessage.MessageType.MESSAGE_HP ->
                TYPE_TEXT_AND_BUTTONS

            // Any other message type makes this throw at layout time.
            messages[position].type == ChatBotMessage.MessageType.MESSAGE_USER ->
                TYPE_USER

            else -> throw RuntimeException("Unknown this message type ${messages[position].type}")
        }
    }

    private fun isBotMessageType(message: ChatBotMessage) =
        message.type == ChatBotMessage.MessageType.TYPING || message.type == ChatBotMessage.MessageType.MESSAGE_HP

    /**
     * Short-circuiting keeps the read of position + 1 in range. For example, with [HP, TYPING,
     * USER], position 0 gives false, position 1 gives true and position 2 gives true.
     */
    private fun isLastInGroup(position: Int) =
        messages.size == position + 1 || !isBotMessageType(messages[position + 1])

    override fun getItemCount(): Int = messages.size

    sealed class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class TypingViewHolder(view: View) : MessageViewHolder(view) {

        /**
         * INVISIBLE rather than GONE keeps the avatar's space, so bubbles in one group stay
         * aligned.
         */
        fun startTypingAnimation(isLastInGroup: Boolean) = with(itemView) {
            findViewById<ImageView>(R.id.typing_avatar_image_view).visibility =
                if (isLastInGroup) View.VISIBLE else View.INVISIBLE

            // The three pulses are offset by 500 ms and the block is handed to startRepeating with
            // 1500, the same span the last pulse starts at.
            startRepeating({
                pulseCircle(findViewById(R.id.viewCircleTyping1), 0)
                pulseCircle(findViewById(R.id.viewCircleTyping2), 500)
                pulseCircle(findViewById(R.id.viewCircleTyping3), 1000)
            }, 1500)
        }

        /**
         * One pulse fades the dot from the light colour to the dark one over 500 ms and back over
         * another 500 ms, so it lasts 1000 ms.
         */
        private fun pulseCircle(view: CircleView, delay: Long) {
            val highColor = Color.parseColor("#e5e6e8")
            val lowColor = Color.parseColor("#8b919c")

            runDelayed({
                setColorWithAnimation(view, 500, highColor, lowColor) {
                    setColorWithAnimation(view, 500, lowColor, highColor)
                }
            }, delay)
        }

        /**
         * The follow-up callback is not tied to the animator's end. It is posted on a timer of the
         * same duration, so the second animation starts by elapsed time.
         */
        private fun setColorWithAnimation(view: CircleView, duration: Long, startColor: Int, endColor: Int, callback: (() -> Unit)? = null) {
            ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
                .apply {
                    setDuration(duration)
                    addUpdateListener { animation -> view.setCircleColor(animation.animatedValue as Int) }
                    if (callback != null) {
                        // The no-argument Handler is bound to the looper of the calling thread, so
                        // the callback runs on that thread.
                        Handler().postDelayed({
                            callback()
                        }, duration)
                    }
                }
                .start()
        }
    }

    class TextMessageViewHolder(view: View) : MessageViewHolder(view) {
        fun bind(item: ChatBotMessage, isLastInGroup: Boolean,
                 intentNotSilentValueSelected: a_2<String>) = with(itemView) {
            // INVISIBLE rather than GONE keeps the avatar column's width for messages in the
            // middle of a group.
            findViewById<ImageView>(R.id.avatar_image_view).visibility =
                    if (isLastInGroup) View.VISIBLE else View.INVISIBLE

            item.text?.let {
                findViewById<TextView>(R.id.textHpMessageChatBot).setHtmlText(context, it)
            }

            // The let block always returns VISIBLE after wiring the chips, so the group is GONE
            // only when suggestedActions is null.
            findViewById<FlowLayout>(R.id.option_radio_group).visibility = item.suggestedActions?.let {
                findViewById<FlowLayout>(R.id.option_radio_group).setTags(it) { action ->
                    intentNotSilentValueSelected.onNext("Action(title: \"${action.title}\", value: \"${action.value}\")")
                }
                return@let View.VISIBLE
            } ?: View.GONE
        }
    }

    class ListMessageViewHolder(view: View) : MessageViewHolder(view) {
        fun bind(item: ChatBotMessage, isLastInGroup: Boolean,
                 intentValueSelected: a_2<String>): ChatBotMessage.ChatBotAttachment.CardBody? = with(itemView) {
            findViewById<ImageView>(R.id.list_avatar_image_view).visibility =
                if (isLastInGroup) View.VISIBLE else View.INVISIBLE

            // The first attachment is read with !!, which holds because this holder is created
            // only for TYPE_LIST.
            item.attachments!![0].body?.let { body ->
                findViewById<TextView>(R.id.textHpMessageListChatBot).setHtmlText(context, body.title)

                // A row tap emits its selectAction value, and a row with no action or no value
                // emits nothing.
                val adapter = ProductBodyAdapter {
                    it.selectAction?.value?.let { value ->
                        intentValueSelected.onNext(value)
                    }
                }
                findViewById<RecyclerView>(R.id.items_recycler_view).adapter = adapter
                // Body rows are submitted together with the attachment's moreActions items, which
                // may be null.
                adapter.submitItems(body.items, item.attachments!![0].moreActions?.items)

                return@let body
            }
        }
    }

    class ProductMessageViewHolder(view: View) : MessageViewHolder(view) {
        fun bind(item: ChatBotMessage, isLastInGroup: Boolean,
                 intentValueSelected: a_2<String>,
                 intentShowProduct: a_2<String>,
                 intentShowDocumentsProduct: a_2<String>) = with(itemView) {
            findViewById<ImageView>(R.id.product_avatar_image_view).visibility =
                    if (isLastInGroup) View.VISIBLE else View.INVISIBLE

            // openUrl buttons are routed as either a document id or a product id, and every other
            // button emits its raw value.
            val adapter = ButtonAdapter {
                if (it.type == "openUrl") {
                    // OID link, extract OID
                    if (it.value.startsWith("http://docs.example/h20195/v2/default.aspx") && it.value.contains("oid=")) {
                        // The text between the first "oid=" and the next one, or the end, is
                        // taken. A value ending in "?oid=c05&lang=en" yields "c05&lang=en".
                        val oid = it.value.split("oid=")[1]
                        intentShowDocumentsProduct.onNext(oid)
                        // Returning here keeps a document link from also reaching the product
                        // regex below.
                        return@ButtonAdapter
                    }

                    val input: String = it.value
                    // For ".../product/sku/AB12?x=1" this matches "AB12", stopping at the first
                    // character outside [0-9a-zA-Z]. A link that matches neither rule emits
                    // nothing.
                    val pattern: Pattern = Pattern.compile("/product/(series|sku)/([0-9a-zA-Z]+)")
                    val matcher: Matcher = pattern.matcher(input)
                    if (matcher.find()) {
                        matcher.group(2)?.let { value ->
                            intentShowProduct.onNext(value)
                        }
                    }
                } else {
                    intentValueSelected.onNext(it.value)
                }
            }
            findViewById<RecyclerView>(R.id.buttons_recycler_view).adapter = adapter
            // A null button list shows as an empty button strip.
            adapter.setButtons(item.attachments!![0].buttons ?: emptyList())

            // A null title hides the view, and a non-null title is rendered as HTML and shown.
            findViewById<TextView>(R.id.textChatBotProductTitle).visibility = item.attachments[0].title?.let {
                findViewById<TextView>(R.id.textChatBotProductTitle).setHtmlText(context, it)
                return@let View.VISIBLE
            } ?: View.GONE

            findViewById<TextView>(R.id.textChatBotProductSubtitle).visibility = item.attachments[0].subtitle?.let {
                findViewById<TextView>(R.id.textChatBotProductSubtitle).setHtmlText(context, it)
                return@let View.VISIBLE
            } ?: View.GONE

            // Only the first image is loaded, and the frame is hidden when the list is null or
            // empty.
            if (!item.attachments[0].images.isNullOrEmpty()) {
                findViewById<LoadingImageFrameLayout>(R.id.imageChatBotProduct).visibility = View.VISIBLE
                findViewById<LoadingImageFrameLayout>(R.id.imageChatBotProduct).load(
                    item.attachments[0].images!![0].url
                )
            } else {
                findViewById<LoadingImageFrameLayout>(R.id.imageChatBotProduct).visibility = View.GONE
            }
        }
    }

    class ProductsMessageViewHolder(view: View) : MessageViewHolder(view) {
        fun bind(item: ChatBotMessage,
                 intentValueSelected: a_2<String>,
                 showBottomSheetProducts: (ChatBotMessage.ChatBotAttachment) -> Unit
        ) = with(itemView) {

            // A card with one button sends that button's value straight away, two or more open the
            // bottom sheet with the whole attachment, and none or null does nothing.
            val adapter = ChatProductAdapter {
                it.buttons?.let { buttons ->
                    if (buttons.size == 1) {
                        intentValueSelected.onNext(buttons[0].value)
                    } else if (buttons.size > 1) {
                        showBottomSheetProducts(it)
                    }
                }
            }
            findViewById<RecyclerView>(R.id.products_recycler_view).adapter = adapter
            // Each attachment becomes one card in the horizontal product list.
            adapter.setItems(item.attachments ?: emptyList())
        }
    }

    class ClientMessageViewHolder(view: View) : MessageViewHolder(view) {
        /**
         * Returns the original text, not the stripped one, or null when there is no text.
         */
        fun bind(item: ChatBotMessage): String? = with(itemView) {
            item.text?.let {
                // For example, 'Action(title: "Yes", value: "1")' is shown as Yes, which reverses
                // the format built in TextMessageViewHolder.
                findViewById<TextView>(R.id.textChatBotClientMessage).setHtmlText(context, stripActionWrapper(it))
                return@let it
            }
        }

        /**
         * Only wrapped action text is changed; it keeps the title, what lies between the first
         * two double quotes.
         */
        private fun stripActionWrapper(s: String): String =
            if (s.contains("Action(title:")) s.substringAfter("\"").substringBefore("\"") else s
    }
}
