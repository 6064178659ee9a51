/*
 * Loads supply items for param as a list grouped by kind. The stored locale is split into two
 * parts for getPaper, and the single result is wrapped in a list and passed through groupByKind.
 */
package app.usecase

import j8.DisplayableInfo
import app.display.groupByKind
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesLoader(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshToken
) : FlowableUseCase<List<DisplayableInfo>, String>(
    runScheduler,
    logger,
    refreshToken
) {

    override fun createFlowable(param: String): w_2<List<DisplayableInfo>> {
        val w1 = loginRepository.getLocale()
            .flatMap { locale ->
                val codeLocale = locale.split("-")
                suppliesRepository.getPaper(
                    codeLocale[1],
                    codeLocale[0],
                    param
                )
                    .flatMap { paperProduct ->
                        val list = listOf(paperProduct).groupByKind()
                        w_2.just(list)
                    }

            }
        return SingleFactory.ifThen(
            suppliesRepository.isConnected(),
            w1,
            w1
        )
    }
}
