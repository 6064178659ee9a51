package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class AutoLoginCheckUseCase constructor(private val loginRepository: SettingsRepository,
                                        scheduler: UseCaseScheduler, logger:UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(scheduler, logger) {

    override fun createFlowable(param: Unit): w_2<Boolean> {
        // A database left by an earlier version (removed, with the stored tokens) yields false
        // without reading the token at all.
        return loginRepository.removeOldDatabase()
            .flatMap { oldDatabaseFound ->
                return@flatMap  if (oldDatabaseFound) w_2.just(false)
                else {
                    // Only reached without an old database; the lambda treats an empty stored
                    // token as false.
                    loginRepository.getToken()
                        .map { token -> token.isNotEmpty() }
                }
            }
    }
}
