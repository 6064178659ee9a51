/*
 * Connects the services landing screen's input streams to navigation. The initial load is mapped
 * to a starting view model and passed to bind. Each click stream is subscribed so that it calls
 * one ServicesRouter method. The care finder, DaaS product and DaaS calculator streams first run
 * the GetChallenges use case with a named badge key and the current time, and they route only when
 * that call emits. Every subscription is added to disposables, so its lifetime is tied to the base
 * presenter's disposables.
 */
package app.selvidor

import app.util.formatDate
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.GetChallenges
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.Date

class ServicesLandingPresenter(
    private val trackBadgeEvent: GetChallenges,
    private val router: ServicesRouter,
    errorMessageFactory: ErrorMessageMapper,
) : BasePresenter<ServicesActions, ServicesViewModel>(errorMessageFactory) {

    override fun attach(view: ServicesActions) {
        val observables = arrayOf<Observable<ServicesViewModel>>(
            view.initialLoad().map(InitialStateFunction),
        )

        bind(view, *observables)

            // Each emitted pair is destructured into the external flag and the link, and the
            // router uses them to pick a browser, a product screen or an internal link screen.
            view.intentRouteClicks()
                .subscribe { (isExternal, headerLink) ->
                    router.openHeaderLink(isExternal, headerLink)
                }
            .addTo(disposables)

            view.salesContentClicks().subscribe { servicesOid ->
                router.openServicesInfo(servicesOid)
            }
            .addTo(disposables)

        // Each tracked click records its badge event before routing
            view.careFinderClicks()
                .flatMap {
                    // The second argument is the current Date formatted by formatDate with the
                    // pattern yyyyMMddhh, and the same form is used for every badge key below.
                    trackBadgeEvent.execute(
                        GetChallenges.ChallengeParam(
                            "carepack_expert",
                            Date().formatDate("yyyyMMddhh")
                        )
                    ).toObservable()
                }.subscribe {
                    router.openDorreNo()
                }
            .addTo(disposables)

            view.warrantyClicks().subscribe { warrantyUrl ->
                router.openWarrantyPage(warrantyUrl)
            }
            .addTo(disposables)

            view.daasClicks()
                .flatMap { daasOid ->
                    trackBadgeEvent.execute(
                        GetChallenges.ChallengeParam(
                            "daas_expert",
                            Date().formatDate("yyyyMMddhh")
                        )
                    ).toObservable().map { daasOid }
                }.subscribe { daasOid ->
                    router.openDaasProduct(daasOid)
                }
            .addTo(disposables)

            view.daasCalculatorClicks()
                .flatMap {
                trackBadgeEvent.execute(
                    GetChallenges.ChallengeParam(
                        "daas_calculator_expert",
                        Date().formatDate("yyyyMMddhh")
                    )
                ).toObservable()
            }.subscribe {
                router.openDaasCalculator()
            }
            .addTo(disposables)
    }

    /**
     * Ignores its Unit input and returns ServicesViewModel.initial() for every emission of
     * initialLoad.
     */
    private object InitialStateFunction : (Unit) -> ServicesViewModel {
        override fun invoke(unit: Unit): ServicesViewModel {
            return ServicesViewModel.initial()
        }
    }
}
