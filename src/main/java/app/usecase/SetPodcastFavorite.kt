package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository

class SetPodcastFavorite(
    private val podcastRepository: ListRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<String>(
    scheduler,
    logger,
    refreshToken
) {

    override fun build(param: String) =
        podcastRepository.observeList(param).flatMapCompletable {
            // Each observed item is routed by isDownload: downloaded items go to setFavorite, all
            // others to updateProduct.
            if (it.isDownload) {
                podcastRepository.setFavorite(it)
            } else {
                podcastRepository.updateProduct(it)
            }
        }

}
