/*
 * Holds one immutable chat bot screen state, and its companion factories build the common
 * variants. Each factory sets only the fields its case needs and leaves the rest at their null or
 * NONE defaults. Every factory except retry and error reports CONTENT as the content state.
 */
package app.chat

import app.chat2.ChatBotConversation
import app.chat2.ChatBotMessage
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * All optional fields default to null, so a state built by a factory carries nothing beyond what
 * that factory passes.
 */
data class ChatBotViewModel(
  val loadingState: LoadingState = LoadingState.NONE,
  val contentState: ContentState = ContentState.NONE,
  val data: List<ChatBotMessage>? = null,
  val routeToLogout: Boolean? = null,
  val routeToLogin: Boolean? = null,
  val chatBotConversation: ChatBotConversation? = null,
  val validationEnable: Boolean? = null,
  val needReloadDataAfterError: Boolean? = null,
  val errorMessage: String? = null,
  val snackMessage: String? = null,
) {

  companion object Factory {

    /**
     * Pairs the message list with its conversation, so both arrive in a single state.
     */
    fun contentWith(
      data: List<ChatBotMessage>,
      chatBotConversation: ChatBotConversation,
    ): ChatBotViewModel = ChatBotViewModel(
      contentState = ContentState.CONTENT,
      data = data,
      chatBotConversation = chatBotConversation,
    )

    fun contentOnly(): ChatBotViewModel = ChatBotViewModel(
      contentState = ContentState.CONTENT,
    )

    /**
     * Loading keeps the content state as CONTENT rather than NONE.
     */
    fun loading() = ChatBotViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

    /**
     * Same as loading, but also sets needReloadDataAfterError to true.
     */
    fun loadingWithReload() = ChatBotViewModel(
      loadingState = LoadingState.LOADING,
      contentState = ContentState.CONTENT,
      needReloadDataAfterError = true,
    )

    /**
     * The validation flag is the only value copied from the caller.
     */
    fun validation(enable: Boolean) = ChatBotViewModel(contentState = ContentState.CONTENT, validationEnable = enable)

    fun routeToLogoutState() = ChatBotViewModel(
      contentState = ContentState.CONTENT,
      routeToLogout = true,
    )

    fun routeToLoginState() = ChatBotViewModel(
      contentState = ContentState.CONTENT,
      routeToLogin = true,
    )

    fun snack(snackMessage: String) = ChatBotViewModel(
      contentState = ContentState.CONTENT,
      snackMessage = snackMessage,
    )

    /**
     * The only factory that combines a RETRY loading state with ERROR content.
     */
    fun retry() = ChatBotViewModel(
      loadingState = LoadingState.RETRY,
      contentState = ContentState.ERROR,
    )

    /**
     * Carries the message text with ERROR content and leaves the loading state at NONE.
     */
    fun error(error: String) = ChatBotViewModel(
      contentState = ContentState.ERROR,
      errorMessage = error,
    )
  }
}

/**
 * Both names refer to the same class, so either one can be used in signatures.
 */
typealias ChatBotViewState = ChatBotViewModel
