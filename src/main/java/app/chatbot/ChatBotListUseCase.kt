/*
 * Fetches the nearby-shop list for the given string, and resubscribes once when the first failure
 * is an SSLException.
 */
package app.chatbot

import app.chat2.ChatBotMessage
import app.usecase2.ObservableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ShopRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.net.ssl.SSLException

class ChatBotListUseCase(
    private val chatBotRepository: ShopRepository,
    refreshHandler: UseCaseScheduler,
    logger: UseCaseLogger
) : ObservableUseCase<List<ChatBotMessage>, String>(refreshHandler, logger) {

    override fun createObservable(param: String): Observable<List<ChatBotMessage>> =
        chatBotRepository.fetchNearbyShops(param).retryWhen {
            // Each error is paired with a count from range(1, 2). A first SSLException emits Unit,
            // which resubscribes. Any other first error, or any second error, is rethrown and ends
            // the stream.
            it
                .zipWith(Observable.range(1, 2), BiFunction { error: Throwable, retryCount: Int -> Pair(error, retryCount) })
                .flatMap { (error, retryCount) ->
                    if (retryCount == 1 && error is SSLException) {
                        Observable.just(Unit)
                    } else {
                        Observable.error(error)
                    }
                }
        }
}
