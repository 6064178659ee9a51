/*
 * Presenter for a chat bot screen: it turns view events into ChatBotViewState streams that are
 * rendered or used for navigation. A load request fetches a conversation and then streams messages
 * from its URL, folding them into a running list. The shared load stream also drives sending,
 * which starts only once a conversation is present. Retry, logout and send map their failures to
 * states rather than ending their streams, and every subscription is added to composite.
 */
package app.chat

import app.chat2.ChatBotMessage
import app.chatbot.ChatBotListUseCase
import app.chatbot.ConversationIdUseCase
import app.chatbot.SendChatBotMessage
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.reactive.shareLatest
import app.text.runIfTrue
import app.usecase.AutoLoginCheckUseCase
import app.usecase.LoginCompletableUseCase
import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class ChatBotPresenter(
    private val getChatBotConversation: ConversationIdUseCase,
    private val readChatBotMessage: ChatBotListUseCase,
    private val sendChatBotMessage: SendChatBotMessage,
    private val userIsLogged: AutoLoginCheckUseCase,
    private val clearToken: LoginCompletableUseCase,
    private val router: ChatNavigator,
    private val scheduler: Scheduler,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<ChatBotView, ChatBotViewState>(errorMessageFactory) {

    private fun getData(trigger: Unit): Observable<ChatBotViewState> {
        return getChatBotConversation(trigger)
            .toObservable()
            .flatMap { chatBotConversation ->
                readChatBotMessage(chatBotConversation.streamUrl)
                    .scan(chatBotConversation.history.toList()) { all, items ->
                        items.toMutableList().apply {
                            addAll(
                                all.filter { it.type != ChatBotMessage.MessageType.TYPING }
                            )
                        }
                    }
                    .map { ChatBotViewState.contentWith(it, chatBotConversation) }
            }
    }

    /**
     * Errors first pass through RetryWithDelay, which may resubscribe to getData. Whatever error
     * gets through becomes an error state, so subscribers see a state rather than a terminal
     * error.
     */
    private fun retryData(trigger: Unit) =
        getData(trigger)
            .startWith(ChatBotViewState.retry())
            .retryWhen(RetryWithDelay(scheduler))
            .onErrorReturn { error -> onError(error) }

    /**
     * Unlike retryData, nothing resubscribes here, so the first failure becomes an error state.
     */
    private fun loadData(trigger: Unit) =
        getData(trigger)
            .startWith(ChatBotViewState.loading())
            .onErrorReturn {
                onError(it)
            }

    /**
     * Completion of clearToken yields a route-to-login state, and a failure yields a snack with
     * the mapped error message.
     */
    private fun logOut(trigger: Unit) =
        clearToken(trigger)
            .toSingleDefault(Unit)
            .toObservable()
            .map { ChatBotViewState.routeToLoginState() }
            .startWith(ChatBotViewState.loading())
            .onErrorReturn { error -> ChatBotViewState.snack(getErrorMessage(error)) }

    /**
     * A successful send emits contentOnly. An expired token yields loadingWithReload, and any
     * other error yields an error state.
     */
    private fun sendMessage(message: String, isSilent: Boolean, token: String, conversationId: String) =
        sendChatBotMessage(SendChatBotMessage.Param(message, isSilent, token, conversationId))
            .toSingleDefault(ChatBotViewState.contentOnly())
            .toObservable()
            .onErrorReturn {
                when (it) {
                    is TokenExpiredException -> ChatBotViewState.loadingWithReload()
                    else -> onError(it)
                }
            }

    override fun attach(view: ChatBotView) {
        val loadData = view
            .loadRequests()
            .flatMap { loadData(it) }
            .shareLatest()
        val retryData = view
            .retryRequests()
            .flatMap { retryData(it) }
        val validateButtonEnable = view.needReloadDataAfterError()
            .map { ChatBotViewState.validation(it) }
        // switchMap restarts the input subscriptions for each loaded conversation, so later sends
        // use the newest token and conversation ID.
        val sendMessage = loadData
            .filter { viewModel -> viewModel.chatBotConversation != null }
            //Use filtered value to ensure the conversation ID is passed to composed observables
            .map { it.chatBotConversation!! }
            .switchMap { conversation ->
                val snackMessage = view.snackMessage().map { message -> message to false }
                val inputHint = view.inputHint().map { hint -> hint to true }
                val errorMessage = view.errorMessage().map { message -> message to false }
                // Only input hints are sent as silent. flatMap lets several sends run at once.
                Observable.merge(snackMessage, inputHint, errorMessage).flatMap { (message, isSilent) ->
                    sendMessage(message, isSilent, conversation.token, conversation.conversationId)
                }
            }

        // Load states are not bound here; they are rendered further down, after the login check.
        bind(
            view,
            retryData,
            validateButtonEnable,
            sendMessage
        )

        view.disclaimer()
            .subscribe {
                router.openProductWithoutBack(it)
            }.addTo(composite)
        view.greeting()
            .subscribe {
                router.openProduct(it)
            }.addTo(composite)
        view.logoutRequests()
            .flatMap { logOut(it) }
            .subscribe {
                // The safe call skips a null flag, so the splash opens only when routeToLogin is
                // true.
                it.routeToLogin?.runIfTrue { router.openSplash() }
            }.addTo(composite)
        // concatMap handles load states in order. Each one waits for its login check, and if the
        // user is not logged in the state is replaced with a logout route.
        loadData
            .concatMap { data ->
                userIsLogged(Unit).toObservable().flatMap { isLogged ->
                    if (isLogged) Observable.just(data)
                    else Observable.just(ChatBotViewState.routeToLogoutState())
                }
            }
            .subscribe {
                when {
                    it.routeToLogout == true -> router.openSplashNoWrap()
                    else -> view.render(it)
                }
            }.addTo(composite)
    }

    /**
     * Shared by the load, retry and send paths.
     */
    private fun onError(error: Throwable) = ChatBotViewState.error(getErrorMessage(error))
}
