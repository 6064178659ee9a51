/*
 * Turns the view's request and click streams into a stream of DashboardViewModel states and
 * navigation calls. A load emits a loading state, then cached data, then fresh network data. A
 * refresh reports failure as a snack message, and a retry resubscribes with a delay helper. Every
 * subscription made here goes into the inherited composite. The view's rendering is hooked up
 * through bind with the three state streams.
 */
package app.dashboard

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.ui.common.LoadingState
import app.usecase.DashboardUseCase
import app.usecase.GetCacheDashboardUseCase
import app.usecase.GetChallenges
import app.util.formatDate
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import java.util.Date

class DashboardPresenter(
        private val getDashboard: DashboardUseCase,
        private val getCacheDashboard: GetCacheDashboardUseCase,
        private val trackBadgeEvent: GetChallenges,
        private val router: DashboardNavigator,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper) : BasePresenter<DashboardView, DashboardViewModel>(errorMessageFactory) {

    override fun attach(view: DashboardView) {

        // flatMap lets a new request run alongside earlier ones, so their states can interleave.
        val load = view.loadRequests()
                .flatMap(::loadData)

        val refresh = view.refreshRequests()
                .flatMap(::refreshData)

        val retry = view.retryRequests()
                .flatMap(::retryData)

        bind(view, load, refresh, retry)

        // The badge event is tracked first; services open whether tracking succeeds or fails
        view.badgeClicks()
                .flatMap { param ->
                    val v = GetChallenges.ChallengeParam("services_addict", Date().formatDate("yyyyMMddhh"))
                    // The tracking result is dropped, and the clicked parameters pass downstream
                    // so they can be routed.
                    return@flatMap trackBadgeEvent.execute(v)
                            .toObservable().map { param }
                            .onErrorReturn { param }
                }
                .subscribe {
                    router.openServices(
                            it.headerUrl,
                            it.headerLink,
                            it.isExternal,
                            it.servicesOid,
                            it.warrantyUrl,
                            it.daasOid
                    )
                }.addTo(composite)

        // Chat clicks skip analytics and navigate directly.
        view.chatClicks()
                .subscribe { router.openChatBot() }.addTo(composite)
    }

    /**
     * The network load is subscribed only after the cache part completes. A network error
     * becomes the error model.
     */
    private fun loadData(requestId: String): Observable<DashboardViewModel> =
            loadCacheDashboard(requestId).concatWith(loadDashboard(requestId))
                    .onErrorReturn { onError(it) }


    /**
     * Shared by load, refresh and retry. Only the error handling differs between them.
     */
    private fun loadDashboard(requestId: String): Observable<DashboardViewModel> =
            getDashboard
                    .execute(requestId)
                    .toObservable()
                    .map { DashboardViewModel.createData(it) }

    /**
     * The cached data is copied with a LOADING state so the spinner stays visible until the
     * network result arrives.
     */
    private fun loadCacheDashboard(requestId: String): Observable<DashboardViewModel> =
        getCacheDashboard.execute(requestId)
                    .toObservable()
                    .map { DashboardViewModel.createData(it).copy(
                            loadingState = LoadingState.LOADING) }
                    .startWith(DashboardViewModel.createLoading())
                    .onErrorReturn { DashboardViewModel.createLoading() }


    /**
     * A failed refresh yields a snack model rather than the full error model.
     */
    private fun refreshData(requestId: String): Observable<DashboardViewModel> =
            loadDashboard(requestId)
                    .onErrorReturn { DashboardViewModel.snack(getErrorMessage(it)) }

    /**
     * The retry state is emitted first. Because startWith comes before retryWhen, every
     * resubscription emits it again.
     */
    private fun retryData(requestId: String): Observable<DashboardViewModel> =
            loadDashboard(requestId)
                    .startWith(DashboardViewModel.retry())
                    .retryWhen(RetryWithDelay<Any>(scheduler))
                    .onErrorReturn { onError(it) }

    /**
     * The message text comes from the inherited error mapper.
     */
    private fun onError(e: Throwable) =
            DashboardViewModel.error(getErrorMessage(e))
}
