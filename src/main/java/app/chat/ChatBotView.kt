/*
 * Declares the chat bot screen contract: the view renders ChatBotViewModel states and exposes Rx
 * streams of texts, flags and request events.
 */
package app.chat

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface ChatBotView :
  ViewRenderer<ChatBotViewModel> {

  fun greeting(): p_2<String>
  fun disclaimer(): p_2<String>
  fun inputHint(): p_2<String>
  fun errorMessage(): p_2<String>
  fun needReloadDataAfterError(): p_2<Boolean>
  fun retryRequests(): p_2<Unit>
  fun loadRequests(): p_2<Unit>
  fun snackMessage(): p_2<String>
  fun logoutRequests(): p_2<Unit>
}
