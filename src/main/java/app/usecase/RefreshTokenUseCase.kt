package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import he.b_2
import he.w_2

class RefreshTokenUseCase(
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger) : CompletableUseCase<Unit>(runScheduler, logger) {
  override fun build(param: Unit): b_2 {
    // isConnected() is called when build runs, before the profile request is built.
    return w_2.t(loginRepository.isConnected())
      .m(ConnectionCheck())
      .k {
        // The fetched profile is saved back through saveProfile.
        loginRepository.getProfile()
          .o { refreshToken ->
            loginRepository.saveProfile(refreshToken)
          }
      }
  }
}
