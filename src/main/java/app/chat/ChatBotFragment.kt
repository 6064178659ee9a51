/*
 * Acts as the view of a chat screen for a presenter. It exposes user actions as Rx observables and
 * draws each state passed to render. Injection happens in onCreate. onViewCreated sets up the
 * message list and key listener before it attaches the presenter. Send-button taps and Enter
 * presses merge into one stream of typed text. List adapter events and the host activity's product
 * stream are passed through, and onDestroy disposes the presenter.
 */
package app.chat

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat2.ChatBotMessage
import logging.AppLog
import app.text.hideKeyboard
import app.feedback.AnalyticsTracker
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.fenbenor.presentation.scenes.chatbot.ChatBotActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.chatbot_fragment.*

class ChatBotFragment: BaseFragment(), ChatBotView {
  companion object {
    fun newInstance() = ChatBotFragment()
  }

  @Inject
  lateinit var trackerHelper:AnalyticsTracker

  @Inject
  lateinit var presenter: ChatBotPresenter
  
  // A BehaviorSubject replays its latest value to a new subscriber, so a send or reload request
  // emitted before subscription is still delivered.
  private val intentSendMessage: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()
  private val intentReloadData: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()
  private val intentClose: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()

  // The adapter is built on first use. The product-detail callback only acts when the host
  // activity is a ChatBotActivity; otherwise the tap is ignored.
  private val adapter by lazy {
    ChatMessageAdapter { attachment ->
      (activity as? ChatBotActivity)?.showProductDetail(attachment)
    }
  }

  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come first because presenter and trackerHelper are lateinit, and reading them
    // earlier throws.
    component().inject(this)
  }

  override
  fun onDestroy() {
    super.onDestroy()
    presenter.dispose()
  }

  override
  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.chatbot_fragment, container, false)
  }

  override
  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    // Attach runs after setup, so any state rendered from then on finds the list adapter and key
    // listener already in place.
    presenter.attach(this)
  }

  override
  fun onDestroyView() {
    super.onDestroyView()
  }

  override
  fun render(viewModel: ChatBotViewState) {
    AppLog.log("Render: $viewModel")
    // Each flag is a strict equality test, so a loadingState other than LOADING or RETRY hides
    // both the loading and retry views.
    showLoading(viewModel.loadingState == LoadingState.LOADING)
    showRetry(viewModel.loadingState == LoadingState.RETRY)
    showContent(content, viewModel.contentState == ContentState.CONTENT)
    showErrorState(viewModel.contentState == ContentState.ERROR)
    // Null fields in the state leave the matching part of the screen unchanged.
    this.renderChatState(viewModel.data, viewModel.validationEnable, viewModel.needReloadDataAfterError )
    this.showError(viewModel.errorMessage)
    this.showSnackbar(viewModel.snackMessage)
  }

  /*<editor-fold desc="Intentions">*/
  override fun loadRequests(): Observable<Unit> = Observable.merge<Unit>(
          intentReloadData,
          Observable.just(Unit)
  )

  override fun retryRequests(): Observable<Unit> = btnErrorRetry.clicks().map { Unit }

  override fun logoutRequests() = intentClose

  // Clicks and Enter presses merge into one stream. Only empty text is dropped, and the text is
  // read in map before doOnNext clears the field. For example, typing hi and pressing Enter emits
  // hi and leaves the field empty.
  override fun snackMessage(): Observable<String> = Observable.merge<Unit>(btnSendMessage.clicks(), intentSendMessage)
          .filter { editTextChatBotMessage.text.toString().isNotEmpty() }
          .map { editTextChatBotMessage.text.toString() }
          .doOnNext {
            editTextChatBotMessage.hideKeyboard()
            editTextChatBotMessage.setText("")
            trackerHelper.logEvent("hp_chatbot_messagesent")
          }

  // Emits true on each text change while the field holds text, and false once it is empty.
  override fun needReloadDataAfterError(): Observable<Boolean> = editTextChatBotMessage.textChangeEvents().map { editTextChatBotMessage.text.toString().isNotEmpty() }

  override fun errorMessage() = adapter.notSilentValueSelectedIntent

  // When the host is not a ChatBotActivity, Observable.never keeps the merge going with only the
  // adapter's events.
  override fun inputHint() = Observable.merge(adapter.valueSelectedIntent, (activity as? ChatBotActivity)?.productDetailsIntent()?:Observable.never())


  override fun greeting() = adapter.showDocumentsProductIntent

  override fun disclaimer() = adapter.showProductIntent
  /*</editor-fold>*/

  /*<editor-fold desc="Private methods">*/
  private fun renderChatState(messages: List<ChatBotMessage>?, validationEnable: Boolean?, needReloadDataAfterError: Boolean?) {
    // A null list keeps the adapter's current messages.
    messages?.let { this.adapter.setMessages(it) }
    ((validationEnable)?.apply {
      // A null value leaves the send button as it is, true tints it with the primary color, and
      // false passes 0 to setColorFilter.
      btnSendMessage.setColorFilter(if (this) ContextCompat.getColor(requireContext(), R.color.primary) else 0)
    })
    // Both null and false skip this, and the reload reaches the presenter through loadRequests,
    // which merges intentReloadData.
    if(needReloadDataAfterError == true) {
      intentReloadData.onNext(Unit)
    }
  }

  private fun setupRecyclerView() {
    // reverseLayout is true, so adapter position 0 is drawn at the bottom of the list.
    contentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
    contentView.adapter = adapter

    // Sending reacts only to the key-down of Enter, so one press sends once. Returning true
    // consumes that event.
    editTextChatBotMessage.setOnKeyListener { ignored, keyCode, event ->
      if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
        this.intentSendMessage.onNext(Unit)
        true
      } else {
        false
      }
    }
  }
  /*</editor-fold>*/
}
