/*
 * Turns view event streams into AccountViewModel streams and renders them or routes away. On
 * initial load it first checks whether the user is logged in. Logged-in users see a loading state,
 * then the cached account still marked loading, then the fresh account. Refresh, retry and avatar
 * upload each run their own reload. Failures become error view models instead of ending a stream.
 * All subscriptions made here go into the shared composite, so attach must receive a view whose
 * event streams are ready.
 */
package account

import app.catalog.Account
import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.ui.common.LoadingState
import app.usecase.AccountFromFileUseCase
import app.usecase.AccountUseCase
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.GetChallenges
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import java.io.File

class AccountPresenter(
        private val getAccount: AccountUseCase,
        private val getCacheAccount: CachedAccountUseCase,
        private val uploadAvatar: AccountFromFileUseCase,
        private val trackBadgeEvent: GetChallenges,
        private val userIsLogged: AutoLoginCheckUseCase,
        private val router: AccountNavigator,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper) : BasePresenter<AccountContract, AccountViewModel>(errorMessageFactory) {

    /**
     * Fetches the account once and wraps it as a plain data view model.
     */
    private fun loadAccount(loadParams: Unit): Observable<AccountViewModel> {
        return getAccount.execute(loadParams)
                .toObservable()
                .map(AccountMapper)
    }

    /**
     * Emits the pure loading model, then the cached account with its loading state kept, so cached
     * data can be shown while the fresh load runs.
     */
    private fun loadCacheAccount() = getCacheAccount.execute(Unit)
            .toObservable()
            .map(LoadingStateMapper)
            .startWith(AccountViewModel.createLoading())

    /**
     * Because startWith takes a whole observable, the cache stream finishes before the fresh load
     * starts. The emission order is loading, cached-and-loading, then fresh data. An error in
     * either stream ends it with a single error model.
     */
    private fun loadData(loadParams: Unit) = loadAccount(loadParams)
            .startWith(loadCacheAccount())
            .onErrorReturn { onError(it) }

    private fun onError(error: Throwable): AccountViewModel =
            AccountViewModel.createError(getErrorMessage(error))

    /**
     * Unlike the initial load, a failed refresh yields an error-feedback model rather than a full
     * error state.
     */
    private fun refreshData(loadParams: Unit) = loadAccount(loadParams)
            .onErrorReturn {
                AccountViewModel.createErrorFeedback(getErrorMessage(it))
            }

    /**
     * Emits the retrying model first. RetryWithDelay, driven by the injected scheduler, supplies
     * the fallback on failure, and any error it still passes on becomes an error model.
     */
    private fun retryData(loadParams: Unit) = loadAccount(loadParams)
            .startWith(AccountViewModel.createRetrying())
            .onErrorResumeNext(RetryWithDelay(scheduler))
            .onErrorReturn { onError(it) }

    override fun attach(view: AccountContract) {
        bind(view,
                view.refreshes()
                        .flatMap { refreshData(it) },
                view.retryClicks()
                        .flatMap { retryData(it) },
                view.imageFileStream()
                        .flatMap { uploadAvatarData(it) }
        )

        // Sign-up clicks open login without finishing this screen.
        view.signUpClicks()
                .subscribe { router.openLogin() }
                .addTo(composite)

        // Logged-out users get a route-to-logout state instead of the account data
        val routeViewModel = view.initialLoad()
                .flatMap { param ->
                    userIsLogged.execute(Unit)
                            .toObservable()
                            .flatMap { isLogged ->
                                if (isLogged) {
                                    loadData(param)
                                } else {
                                    Observable.just(AccountViewModel.createRouteToLogout())
                                }
                            }
                }

        // The comparison with true also treats a null flag as not routing. A route model is never
        // rendered and only opens the splash screen.
        routeViewModel.subscribe { viewModel ->
            if (viewModel.routeToLogout == true) {
                router.openSplash()
            } else {
                view.render(viewModel)
            }
        }.addTo(composite)
    }

    /**
     * Zips the uploaded account with the badge list into one data model. Badge errors cannot fail
     * the upload, because loadBadges already swallows them. Upload errors become error feedback
     * after the loading model.
     */
    private fun uploadAvatarData(file: File): Observable<AccountViewModel> {
        return uploadAvatar.execute(file)
                .toObservable()
                .zipWith(loadBadges()) { account, badges -> Pair(account, badges) }
                .map(AccountBadgesMapper)
                .startWith(AccountViewModel.createLoading())
                .onErrorReturn { error -> AccountViewModel.createErrorFeedback(getErrorMessage(error)) }
    }

    /**
     * Any failure here becomes an empty list, so the zip still gets a value.
     */
    private fun loadBadges(): Observable<List<Badge>> = trackBadgeEvent.execute(GetChallenges.ChallengeParam("selfie_genius", "1"))
            .toObservable()
            .onErrorReturn { emptyList() }

    private object AccountMapper : Function1<Account, AccountViewModel> {
        override fun invoke(account: Account): AccountViewModel = AccountViewModel.createData(account)
    }

    /**
     * Attaches the badges with copy, leaving the other data fields as createData built them.
     */
    private object AccountBadgesMapper : Function1<Pair<Account, List<Badge>>, AccountViewModel> {
        override fun invoke(accountBadges: Pair<Account, List<Badge>>): AccountViewModel {
            val (account, badges) = accountBadges
            return AccountViewModel.createData(account).copy(badgesUnlocked = badges)
        }
    }

    /**
     * Same as AccountMapper except that loadingState stays LOADING, marking the data as cached.
     */
    private object LoadingStateMapper : Function1<Account, AccountViewModel> {
        override fun invoke(account: Account): AccountViewModel = AccountViewModel.createData(account)
                .copy(loadingState = LoadingState.LOADING)
    }

}
