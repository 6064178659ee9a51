/*
 * Turns the view's event streams into MyScoreViewModel emissions. On attach, the screen-start
 * event first runs the auto-login check. If the user is logged in, loadData emits a loading model
 * and then the data. If not, a route-to-logout model makes the router open the splash screen.
 * Refresh and retry streams go to BasePresenter's bind, and leaderboard taps open the leaderboard.
 * Every subscription is added to composite, so dispose ends them all.
 */
package app.myscore

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.AutoLoginCheckUseCase
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo

class MyScorePresenter(private val getData: app.usecase.AccountChallengesUseCase,
                       private val accengageHelper: PushManager,
                       private val userIsLogged: AutoLoginCheckUseCase,
                       private val router: SceneRouter,
                       private val scheduler: v_2,
                       errorMessageFactory: ErrorMessageMapper
) : BasePresenter<MyScoreView, MyScoreViewModel>(errorMessageFactory) {

    /**
     * Converts the use case result to an observable and wraps each value with createData.
     */
    private fun fetchData(param: Unit): p_2<MyScoreViewModel> {
        return getData.execute(param)
            .toObservable()
            .map { MyScoreViewModel.createData(it) }
    }

    private fun loadData(param: Unit): p_2<MyScoreViewModel> {
        return fetchData(param)
                .flatMap {
                    // The data model is emitted only after trackScreen completes. A failure there
                    // becomes an error model, the same as a fetch failure.
                    accengageHelper.trackScreen("my_score").toSingleDefault(it).toObservable()
                }
                .startWith(MyScoreViewModel.createLoading())
                .onErrorReturn { onError(it) }
    }

    /**
     * A failed refresh yields only a snack model and no loading or error model. This keeps the
     * current content on screen.
     */
    private fun refreshData(param: Unit): p_2<MyScoreViewModel> {
        return fetchData(param)
                .onErrorReturn { MyScoreViewModel.createSnack(getErrorMessage(it)) }
    }

    private fun retryData(param: Unit): p_2<MyScoreViewModel> {
        // Emits a retry-loading model first. On failure it continues with RetryWithDelay on the
        // injected scheduler, and any error still left becomes an error model.
        return fetchData(param)
                .startWith(MyScoreViewModel.createRetryLoading())
                .onErrorResumeNext(RetryWithDelay(scheduler))
                .onErrorReturn { onError(it) }
    }

    private fun onError(e: Throwable): MyScoreViewModel {
        return MyScoreViewModel.createError(getErrorMessage(e))
    }

    override fun attach(view: MyScoreView) {
        val refreshData = view.refreshes().flatMap { refreshData(it) }
        val retryData = view.errorRetryClicks().flatMap { retryData(it) }
        bind(view, refreshData, retryData)

        view.leaderboardClicks().subscribe {
            router.openLeaderboard()
        }.addTo(composite)

        view.screenStarted()
            .flatMap { param ->
                userIsLogged.execute(Unit).toObservable()
                    .flatMap { isLogged ->
                        return@flatMap if(isLogged) loadData(param)
                        else p_2.just(MyScoreViewModel.createRouteToLogout()) }
                    .onErrorReturn { onError(it) }
            }
            .subscribe {
                // routeToLogout is compared with true, so a null value renders normally.
                if (it.routeToLogout == true) {
                    router.openSplash()
                } else {
                    view.render(it)
                }
            }.addTo(composite)
    }

}
