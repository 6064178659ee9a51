package myteam

import app.catalog.MyTeam
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ChallengesLoader
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Loads the user's team. The first load and the retry taps inside the list show the loading state,
 * the error-screen retry shows the retry state, and a failed refresh becomes a snack so the list
 * already shown stays.
 */
class MyTeamPresenter(
        private val getMyTeam: ChallengesLoader,
        private val router: LeaderBoardNavigator,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper
) : BasePresenter<MyTeamView, MyTeamViewModel>(errorMessageFactory) {

    private fun loadTeam(): Observable<MyTeamViewModel> {
        return getMyTeam.execute(Unit)
                .toObservable()
                .map { team: MyTeam -> MyTeamViewModel.content(team) }
    }

    private fun loadData(): Observable<MyTeamViewModel> {
        return loadTeam()
                .startWith(MyTeamViewModel.loading())
                .onErrorReturn { onError(it) }
    }

    private fun refreshData(): Observable<MyTeamViewModel> {
        return loadTeam()
                .onErrorReturn { MyTeamViewModel.snack(getErrorMessage(it)) }
    }

    /**
     * The error reaches onErrorReturn only after RetryWithDelay's delay, so the retry state stays
     * on screen meanwhile.
     */
    private fun retryData(): Observable<MyTeamViewModel> {
        return loadTeam()
                .startWith(MyTeamViewModel.retry())
                .onErrorResumeNext(RetryWithDelay(scheduler))
                .onErrorReturn { onError(it) }
    }

    private fun onError(error: Throwable): MyTeamViewModel =
            MyTeamViewModel.error(getErrorMessage(error))

    override fun attach(view: MyTeamView) {
        bind(view,
                view.loadRequests().flatMap { loadData() },
                view.refreshRequests().flatMap { refreshData() },
                view.retryClicks().flatMap { retryData() },
                view.retrySignals().flatMap { loadData() }
        )
    }
}
