/*
 * Hosts the chat fragment plus a bottom sheet that shows a product taken from a chat attachment.
 * showProductDetail fills the sheet with an image, a title, an optional HTML subtitle and buttons.
 * Pressing one of those buttons hides the sheet and pushes the button's value into messageSubject,
 * which productDetailsIntent hands to subscribers. The lazily created adapter is shared, so the
 * sheet setup and each fill use the same instance.
 */
package com.fenbenor.presentation.scenes.chatbot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ButtonAdapter
import app.chat.ChatBotFragment
import app.chat2.ChatBotMessage
import app.ids.ResourceIds
import extensions.hideBottomSheet
import extensions.initBottomSheet
import extensions.replaceFragment
import extensions.setHtmlText
import extensions.showBottomSheet
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as a_2

class ChatBotActivity : ABaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ChatBotActivity::class.java)
        }
    }

    /**
     * Each button press emits here. Because a PublishSubject does not replay, subscribers only
     * receive presses made after they subscribe.
     */
    val messageSubject = a_2.create<String>()

    /**
     * The adapter is lazy, so one instance is attached in setupBottomSheet and then refilled by
     * every showProductBottomSheet call.
     */
    private val adapter by lazy {
        ButtonAdapter {
            hideBottomSheet(
                findViewById<FrameLayout>(ResourceIds.bottomSheetChatBotProduct),
                findViewById<View>(ResourceIds.bottomSheetBackground)
            )
            messageSubject.onNext(it.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatbot_activity)
        enableToolbar()
        findViewById<ImageView>(ResourceIds.btnCloseChatBot).setOnClickListener { finish() }
        addChatFragment(savedInstanceState)
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        initBottomSheet(
            findViewById<FrameLayout>(ResourceIds.bottomSheetChatBotProduct),
            findViewById<View>(ResourceIds.bottomSheetBackground),
            findViewById<ImageView>(ResourceIds.btnCloseBottomSheetChatBotProduct)
        ) {
            findViewById<RecyclerView>(ResourceIds.recyclerButtonsBottomSheetChatBot).adapter = adapter
        }
    }

    private fun addChatFragment(savedInstanceState: Bundle?) {
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores ChatBotFragment itself.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, ChatBotFragment.newInstance())
        }
    }

    /**
     * Values sent from the product sheet's buttons, as the chat takes them for its input.
     */
    fun productDetailsIntent(): Observable<String> = messageSubject

    /**
     * This only forwards to showProductBottomSheet, so both public methods have the same effect.
     */
    fun showProductDetail(attachment: ChatBotMessage.ChatBotAttachment) {
        showProductBottomSheet(attachment)
    }

    fun showProductBottomSheet(attachment: ChatBotMessage.ChatBotAttachment) {
        showBottomSheet(
            findViewById<FrameLayout>(ResourceIds.bottomSheetChatBotProduct),
            findViewById<View>(ResourceIds.bottomSheetBackground)
        ) {
            // When images exist, the first image's URL is loaded and the layout loses its
            // centring. A failed load falls back to the same hidden-image, centred layout used
            // when there are no images.
            if (!attachment.images.isNullOrEmpty()) {
                findViewById<LoadingImageFrameLayout>(ResourceIds.imageProductBottomSheetChatBot).visibility = View.VISIBLE
                findViewById<LinearLayout>(ResourceIds.layoutProductBottomSheetChatBot).gravity = Gravity.NO_GRAVITY
                findViewById<LoadingImageFrameLayout>(ResourceIds.imageProductBottomSheetChatBot).load(
                    attachment.images!![0].url, onError = {
                        findViewById<LoadingImageFrameLayout>(ResourceIds.imageProductBottomSheetChatBot).visibility = View.GONE
                        findViewById<LinearLayout>(ResourceIds.layoutProductBottomSheetChatBot).gravity = Gravity.CENTER
                    }
                )
            } else {
                findViewById<LoadingImageFrameLayout>(ResourceIds.imageProductBottomSheetChatBot).visibility = View.GONE
                findViewById<LinearLayout>(ResourceIds.layoutProductBottomSheetChatBot).gravity = Gravity.CENTER
            }
            findViewById<TextView>(ResourceIds.textProductTitleBottomSheetChatBot).text = attachment.title
            findViewById<TextView>(ResourceIds.textProductSubtitleBottomSheetChatBot).apply {
                val subtitle = attachment.subtitle
                // Because the sheet's views are reused, a null subtitle hides the view instead of
                // leaving an earlier product's text; a present subtitle is rendered as HTML rather
                // than plain text.
                if (subtitle != null) {
                    setHtmlText(this@ChatBotActivity, subtitle)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // Null buttons become an empty list, so the adapter is always given a list.
            adapter.setButtons(attachment.buttons ?: emptyList())
        }
    }
}
