/*
 * Exercises ChatBotPresenter against a conversation, a history and a new message batch, all
 * answered by name from the repository lambdas. connected, token and send are read each time a
 * call is answered, so each test sets them before emitting to reach the offline, logged-out or
 * expired-token paths. Arguments of every completed send are captured in sent, which lets the hint
 * test check exactly what was sent. The presenter attaches while the class is constructed, and a
 * TestScheduler holds back retry errors until the test advances it. Navigation outcomes are read
 * from the Robolectric shadow of the activity.
 */
package app.chat

import app.chat2.ChatBotConversation
import app.chat2.ChatBotMessage
import app.chatbot.AccountChatBotIdUseCase
import app.chatbot.ChatBotListUseCase
import app.chatbot.ConversationIdUseCase
import app.chatbot.SendChatBotMessage
import app.error.ErrorMessageMapper
import app.usecase.AutoLoginCheckUseCase
import app.usecase.LoginCompletableUseCase
import app.usecase.LoginTokenUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.TokenExpiredException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.ShopRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatBotPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val delays = TestScheduler()

    /**
     * A TYPING entry placed in the history. The load test expects it in the first content render
     * but gone from the second.
     */
    private val typing = message("t", ChatBotMessage.MessageType.TYPING)
    private val hello = message("1", ChatBotMessage.MessageType.MESSAGE_HP)
    private val reply = message("2", ChatBotMessage.MessageType.MESSAGE_HP)
    /**
     * Its id "c1" and token "tok" come back as arguments of the captured send, next to the session
     * token.
     */
    private val conversation = ChatBotConversation("c1", "tok", "wss://stream", listOf(typing, hello))
    /**
     * Drives only the shops isConnected answer; the accounts one stays true, so false here yields
     * the no-connection error.
     */
    private var connected = true
    private var token = "access"
    /**
     * Arguments are added to sent only when this Completable completes, so a failing send leaves
     * sent empty.
     */
    private var send: Completable = Completable.complete()
    private val sent = mutableListOf<List<Any?>>()

    /**
     * findShop supplies the conversation with its history, fetchNearbyShops supplies the batch
     * holding reply, and createShop is the send.
     */
    private val shops = standIn<ShopRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "getSelectedShop" -> Single.just("")
            "findShop" -> Single.just(conversation)
            "updateShop" -> Completable.complete()
            "fetchNearbyShops" -> Observable.just(listOf(reply))
            "createShop" -> send.doOnComplete { sent += args.toList() }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "getLocale" -> Single.just("fr-fr")
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            "disableNotifications" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * The session token "bot-7" becomes the last argument of each captured send.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getSessionToken" -> Single.just("bot-7")
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * Shared by ConversationIdUseCase and SendChatBotMessage, so both read the same session token.
     */
    private val botId = AccountChatBotIdUseCase(accounts, refresh, scheduler, logger)
    private val presenter = ChatBotPresenter(
        ConversationIdUseCase(shops, LoginTokenUseCase(settings, scheduler, logger), botId, refresh, scheduler, logger),
        ChatBotListUseCase(shops, scheduler, logger), SendChatBotMessage(shops, botId, scheduler, logger),
        AutoLoginCheckUseCase(settings, scheduler, logger), LoginCompletableUseCase(settings, scheduler, logger),
        ChatNavigator(activity), delays, ErrorMessageMapper(activity, Gson()))

    /**
     * disclaimer, errorMessage, needReloadDataAfterError and snackMessage hand out a new subject
     * on every call, and nothing ever emits on those.
     */
    private val view = object : ChatBotView {
        val greetings = PublishSubject.create<String>()
        val hints = PublishSubject.create<String>()
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val logouts = PublishSubject.create<Unit>()
        val rendered = mutableListOf<ChatBotViewModel>()
        override fun greeting() = greetings
        override fun disclaimer() = PublishSubject.create<String>()
        override fun inputHint() = hints
        override fun errorMessage() = PublishSubject.create<String>()
        override fun needReloadDataAfterError() = PublishSubject.create<Boolean>()
        override fun retryRequests() = retries
        override fun loadRequests() = loads
        override fun snackMessage() = PublishSubject.create<String>()
        override fun logoutRequests() = logouts
        override fun render(viewModel: ChatBotViewModel) { rendered += viewModel }
    }

    init {
        presenter.attach(view)
    }

    @Test
    fun loadShowsTheHistoryThenTheNewBatchFirstWithoutTypingEntries() {
        view.loads.onNext(Unit)

        // The second content render puts the new batch ahead of the history, [reply, hello], and
        // drops the typing entry.
        assertEquals(listOf(ChatBotViewModel.loading(), ChatBotViewModel.contentWith(listOf(typing, hello), conversation),
            ChatBotViewModel.contentWith(listOf(reply, hello), conversation)), view.rendered)
    }

    @Test
    fun loggedOutLoadOpensSplashInsteadOfRendering() {
        // An empty token takes the logged-out path: nothing is rendered, the splash screen opens
        // and the activity finishes.
        token = ""
        view.loads.onNext(Unit)

        assertEquals(emptyList<ChatBotViewModel>(), view.rendered)
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        connected = false
        view.loads.onNext(Unit)

        assertEquals(listOf(ChatBotViewModel.loading(), ChatBotViewModel.error(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        // Only retry is rendered until the delay scheduler is advanced.
        assertEquals(listOf(ChatBotViewModel.retry()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(ChatBotViewModel.retry(), ChatBotViewModel.error(offline)), view.rendered)
    }

    @Test
    fun inputHintIsSentSilentlyInTheLoadedConversation() {
        // The load has to come first: it fetches the conversation whose token and id the send then
        // carries.
        view.loads.onNext(Unit)
        view.hints.onNext("hint")

        // One send, with the hint, the conversation token, the conversation id, a true flag and
        // the session token, in that order.
        assertEquals(listOf(listOf("hint", "tok", "c1", true, "bot-7")), sent)
        assertEquals(ChatBotViewModel.contentOnly(), view.rendered.last())
    }

    @Test
    fun expiredTokenOnSendAsksForAReloadInsteadOfAnError() {
        // The failure arises only at send time; the load itself still succeeds.
        send = Completable.error(TokenExpiredException())
        view.loads.onNext(Unit)
        view.hints.onNext("hint")

        assertEquals(ChatBotViewModel.loadingWithReload(), view.rendered.last())
    }

    @Test
    fun logoutClearsTheLoginAndOpensSplash() {
        view.logouts.onNext(Unit)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity", started.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun greetingOpensTheProductAsAChatBotDocument() {
        // The greeting value is used as the product id; the started intent also carries the
        // chat-bot-document flag set to true.
        view.greetings.onNext("p9")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("p9", started.getStringExtra("extra_product_id"))
        assertTrue(started.getBooleanExtra("extra_from_chat_bot_document", false))
    }

    /**
     * The id is used twice, once as the message id and again further on, and every message belongs
     * to conversation "c1".
     */
    private fun message(id: String, type: ChatBotMessage.MessageType) = ChatBotMessage(id, type, "", null, null, "ch",
        id, null, null, ChatBotMessage.MessageSender("bot", "Bot", null, null, null), "c1", false, null, null)
}
