/*
 * Builds the displayable supply list for the printer named by the String parameter. It splits the
 * locale, then zips the printer, paper and localized-colour requests and merges their results into
 * grouped DisplayableInfo items.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import j8.DisplayableInfo
import app.yield.groupByKind
import app.yield.printerInks
import com.fenbenor.domain.model.yield.LocalizedColor
import com.fenbenor.domain.model.yield.Paper
import com.fenbenor.domain.model.yield.Printer
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesUseCase2(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshToken
) : FlowableUseCase<List<DisplayableInfo>, String>(scheduler, logger, refreshToken) {

    override fun build(param: String): w_2<List<DisplayableInfo>> {
        val networkSingle = (loginRepository.getLocale()
            .flatMap { locale ->
                // Locale is "language-country"; repositories take the parts swapped
                val list = locale.split("-")
                // For "en-US", list is ["en", "US"], so the calls get ("US", "en", param) and
                // colours get "US-en"; a locale without "-" makes list[1] throw inside flatMap,
                // and the Single reports that as an error.
                val printer = suppliesRepository.getPrinter(list[1], list[0], param)
                // Papers and colours fall back to empty lists on error, but the printer request
                // does not, so a printer failure fails the zipped result.
                val papers =
                    suppliesRepository.getPapers(list[1], list[0], param)
                        .onErrorReturn { emptyList<Paper>() }
                val colors =
                    suppliesRepository.getLocalizedColors("${list[1]}-${list[0]}")
                        .onErrorReturn { emptyList<LocalizedColor>() }
                w_2.zip(printer, papers, colors,
                    SuppliesMapper)
            })

        return SingleFactory.ifThen(suppliesRepository.isConnected(), networkSingle, networkSingle)
    }

    private object SuppliesMapper : (Printer, List<Paper>, List<LocalizedColor>) -> List<DisplayableInfo>  {
        override fun invoke(printer: Printer, papers: List<Paper>, localizedColors: List<LocalizedColor>): List<DisplayableInfo> {
            val localColors = printerInks(
                printer,
                localizedColors
            )
            // The inks built from the printer and the localized colours come before the papers in
            // the list handed to groupByKind.
            return groupByKind(localColors + papers)
        }
    }
}
