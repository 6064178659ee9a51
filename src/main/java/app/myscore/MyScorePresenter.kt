package app.myscore

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.AutoLoginCheckUseCase
import he.p_2
import he.v_2

class MyScorePresenter(private val getData: app.usecase.AccountChallengesUseCase,
                       private val accengageHelper: PushManager,
                       private val userIsLogged: AutoLoginCheckUseCase,
                       private val router: SceneRouter,
                       private val scheduler: v_2,
                       errorMessageFactory: ErrorMessageMapper
) : BasePresenter<MyScoreView, MyScoreViewModel>(errorMessageFactory) {

    /**
     * Shared by the load, refresh and retry paths, which differ only in their start and error
     * handling.
     */
    private fun fetchData(param: Unit): p_2<MyScoreViewModel> {
        return getData.execute(param)
            .H()
            .U { MyScoreViewModel.createData(it) }
    }

    private fun loadData(param: Unit): p_2<MyScoreViewModel> {
        return fetchData(param)
                .F {
                    accengageHelper.trackScreen("my_score").z(it).H()
                }
                .r0(MyScoreViewModel.createLoading())
                .e0 { onError(it) }
    }

    private fun refreshData(param: Unit): p_2<MyScoreViewModel> {
        return fetchData(param)
                .e0 { MyScoreViewModel.createSnack(getErrorMessage(it)) }
    }

    private fun retryData(param: Unit): p_2<MyScoreViewModel> {
        // Starts in the retry-loading state; RetryWithDelay runs on the injected scheduler before
        // onError is reached.
        return fetchData(param)
                .r0(MyScoreViewModel.createRetryLoading())
                .d0(RetryWithDelay(scheduler))
                .e0 { onError(it) }
    }

    private fun onError(e: Throwable): MyScoreViewModel {
        return MyScoreViewModel.createError(getErrorMessage(e))
    }

    override fun attach(view: MyScoreView) {
        val refreshData = view.refreshes().F { refreshData(it) }
        val retryData = view.errorRetryClicks().F { retryData(it) }
        bind(view, refreshData, retryData)

        // Leaderboard taps navigate directly and never go through render.
        hf.a_2.a(view.leaderboardClicks().t0 {
            router.openLeaderboard()
        }, composite)

        hf.a_2.a(view.screenStarted()
            .F { param ->
                userIsLogged.execute(Unit).H()
                    .F { isLogged ->
                        return@F if(isLogged) loadData(param)
                        else p_2.T(MyScoreViewModel.createRouteToLogout()) }
            }
            .t0 {
                // routeToLogout is nullable; null counts as false and the model is rendered.
                if (it.routeToLogout == true) {
                    router.openSplash()
                } else {
                    view.render(it)
                }
            }, composite)
    }

}
