/*
 * Reloads the profile from the settings repository and saves it back, doing nothing when the
 * connection state fails ConnectionCheck.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

class RefreshTokenUseCase(
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger) : CompletableUseCase<Unit>(runScheduler, logger) {
  override fun build(param: Unit): b_2 {
    // An empty Maybe after the filter makes flatMapCompletable complete at once.
    return w_2.just(loginRepository.isConnected())
      .filter(ConnectionCheck())
      .flatMapCompletable {
        // The value saved is exactly the one getProfile emitted.
        loginRepository.getProfile()
          .flatMapCompletable { refreshToken ->
            loginRepository.saveProfile(refreshToken)
          }
      }
  }
}

/**
 * The name under which the use cases and the token retry wrappers take this use case.
 */
typealias RefreshToken = RefreshTokenUseCase
