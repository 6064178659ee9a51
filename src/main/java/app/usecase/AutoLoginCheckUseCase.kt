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
        // Once onboarding has been seen, this yields false without reading the token at all.
        return loginRepository.hasSeenOnboarding()
            .flatMap { seen ->
                return@flatMap  if (seen) w_2.just(false)
                else {
                    // Only reached before onboarding is seen; the lambda treats an empty stored
                    // token as false.
                    loginRepository.getToken()
                        .map { token -> token.isNotEmpty() }
                }
            }
    }
}
