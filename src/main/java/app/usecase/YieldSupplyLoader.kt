/*
 * Builds full ink information for one supply id: it splits the stored locale, requests yield
 * supplies and localized colors, and once both arrive turns them into a main ink plus sibling inks
 * grouped by kind. Single.zip runs the two requests together and fails if either fails.
 */
package app.usecase

import com.fenbenor.domain.model.yield.Ink
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single
import j8.InkFullInformation
import app.ink.buildInks
import app.ink.groupByKind

internal class YieldSupplyLoader(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshToken
) : FlowableUseCase<InkFullInformation, String>(scheduler, logger, refreshToken) {
    override fun build(param: String): Single<InkFullInformation> {
        val yieldSingle: Single<InkFullInformation> =
            loginRepository.getLocale().flatMap { locale ->
                // The locale is split on "-" and its two parts are passed in reverse order
                val localeList = locale.split("-")
                // For locale en-US, localeList is [en, US], so the arguments are US then en and
                // the color key below is US-en; a locale without "-" throws
                // IndexOutOfBoundsException here, which flatMap delivers as an error.
                val yieldSupply = suppliesRepository.getYieldSupplies(
                    localeList[1],
                    localeList[0],
                    param
                )
                val colorSingle = suppliesRepository.getLocalizedColors(
                    "${localeList[1]}-${localeList[0]}"
                )

                Single.zip(yieldSupply, colorSingle) { ink, colors ->
                    val l = mutableListOf<Ink>()
                    // Each item with non-null siblings contributes the inks built from those
                    // siblings; a null buildInks result adds nothing.
                    ink.forEach { value ->
                        value.siblings?.let { _it ->
                            val buildInks: MutableList<Ink>? = buildInks(
                                _it,
                                colors
                            )
                            if (buildInks != null) {
                                l.addAll(buildInks)
                            }
                        }
                    }
                    // main is the first ink built from the whole list; any throwable, including
                    // indexing an empty result, leaves it null instead of failing the zip.
                    val main = try {
                        buildInks(
                            ink,
                            colors
                        )[0]
                    } catch (t: Throwable) {
                        null
                    }

                    InkFullInformation(
                        main,
                        l.groupByKind()
                    )
                }
            }

        return SingleFactory.ifThen(
            suppliesRepository.isConnected(),
            yieldSingle,
            yieldSingle
        )
    }
}
