package data.remote;

import java.util.List;

import app.chat2.ChatBotConversation;
import app.chat2.ChatBotMessage;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Chatbot conversations: opened or resumed on the server, messages sent, answers streamed.
 */
public interface ShopRepository {

    /** Resumes the conversation and remembers its id. */
    Single<ChatBotConversation> fetchShop(String conversationId);

    /** Sends a message in the conversation. */
    Completable createShop(String message, String token, String conversationId, boolean send, String chatBotId);

    /** Opens a new conversation and remembers its id. */
    Single<ChatBotConversation> findShop(String chatBotId, String country, String language);

    /** Starts the conversation with the catalog, country and language. */
    Completable updateShop(ChatBotConversation chatBotConversation, String catalog, String country,
                           String language, String chatBotId);

    /** The messages received on the conversation's stream URL. */
    Observable<List<ChatBotMessage>> fetchNearbyShops(String url);

    /** Forgets the remembered conversation id. */
    Completable clearShopCache();

    /** The remembered conversation id. */
    Single<String> getSelectedShop();

    boolean isConnected();
}
