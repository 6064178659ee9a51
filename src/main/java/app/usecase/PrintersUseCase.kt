/*
 * Looks up printers for a query string, first splitting the stored locale into language and
 * country. The printer Single is passed to SingleFactory.ifThen as both branches, so the same
 * lookup runs whichever branch is picked.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.yield.Printer
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class PrintersUseCase(private val suppliesRepository: SupplyRepository,
                      private val loginRepository:SettingsRepository,
                      scheduler: UseCaseScheduler,
                      logger:UseCaseLogger,
                      refreshToken: RefreshToken) : FlowableUseCase<List<Printer>, String>(scheduler, logger, refreshToken) {

    override fun createFlowable(param: String): w_2<List<Printer>> {
        val printers: w_2<List<Printer>> = loginRepository.getLocale()
            .flatMap { loc ->
                val locale: List<String> = loc.split("-")
                // Example: "fr-be" gives country "be" and language "fr". A locale without "-"
                // makes get(1) throw, which fails the Single.
                val country = locale.get(1)
                val language = locale.get(0)
                return@flatMap  suppliesRepository.getPrinters(country, language, param).flatMap { listPrinters -> w_2.just(listPrinters) }
            }

        return SingleFactory.ifThen(suppliesRepository.isConnected(), printers, printers)

    }
}
