package app.selvidor

import dateformat.formatDate
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.GetChallenges
import java.util.Date

/**
 * trackBadgeEvent is a GetChallenges use case. Each badge is named by a fixed challenge string
 * such as "carepack_expert".
 */
class ServicesLandingPresenter(
    private val trackBadgeEvent: GetChallenges,
    private val router: ServicesRouter,
    errorMessageFactory: ErrorMessageMapper,
) : BasePresenter<ServicesActions, ServicesViewModel>(errorMessageFactory) {

    override fun attach(view: ServicesActions) {
        // Only the initial load produces a view state. Every click stream below only tracks or
        // navigates.
        val observables = arrayOf<he.p_2<ServicesViewModel>>(
            view.initialLoad().U(InitialStateFunction),
        )

        bind(view, *observables)

        hf.a_2.a(
            view.intentRouteClicks()
                .t0 { (isExternal, headerLink) ->
                    router.openHeaderLink(isExternal, headerLink)
                },
            disposables
        )

        hf.a_2.a(
            view.salesContentClicks().t0 { servicesOid ->
                router.openServicesInfo(servicesOid)
            },
            disposables
        )

        // Each tracked click records its badge event before routing
        hf.a_2.a(
            view.careFinderClicks()
                .F {
                    // The time string has no minutes, so clicks within the same hour send
                    // identical challenge parameters.
                    trackBadgeEvent.build(
                        GetChallenges.ChallengeParam(
                            "carepack_expert",
                            Date().formatDate("yyyyMMddhh")
                        )
                    ).H()
                }.t0 {
                    router.openDorreNo()
                },
            disposables
        )

        hf.a_2.a(
            view.warrantyClicks().t0 { warrantyUrl ->
                router.openWarrantyPage(warrantyUrl)
            },
            disposables
        )

        // Unlike the other tracked clicks, the route step here needs the clicked daasOid to pick
        // the product.
        hf.a_2.a(
            view.daasClicks()
                .F { daasOid ->
                    trackBadgeEvent.build(
                        GetChallenges.ChallengeParam(
                            "daas_expert",
                            Date().formatDate("yyyyMMddhh")
                        )
                    ).H().U { daasOid }
                }.t0 { daasOid ->
                    router.openDaasProduct(daasOid)
                },
            disposables
        )

        hf.a_2.a(
            view.daasCalculatorClicks()
                .F {
                trackBadgeEvent.build(
                    GetChallenges.ChallengeParam(
                        "daas_calculator_expert",
                        Date().formatDate("yyyyMMddhh")
                    )
                ).H()
            }.t0 {
                router.openDaasCalculator()
            },
            disposables
        )
    }

    /**
     * This is a single shared instance. Whatever the initial load emits, the view always starts
     * from ServicesViewModel.initial().
     */
    private object InitialStateFunction : (Unit) -> ServicesViewModel {
        override fun invoke(unit: Unit): ServicesViewModel {
            return ServicesViewModel.initial()
        }
    }
}
