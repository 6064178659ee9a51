/*
 * Returns the single string that the token repository's requestToken emits, passing the pair's
 * first and second values as its first and second arguments. The refresh token is handed to the
 * base class with the scheduler and logger.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.TokenRepository
import io.reactivex.Single

class DownloadDocument constructor(
        private val downloadDocumentRepository: TokenRepository,
        refreshToken: RefreshToken,
        scheduler: UseCaseScheduler,
        logger: UseCaseLogger
) : FlowableUseCase<String, Pair<String, String>>(scheduler, logger, refreshToken) {
    override fun build(param: Pair<String, String>): Single<String> {
        return downloadDocumentRepository.requestToken(param.first, param.second)
    }
}
