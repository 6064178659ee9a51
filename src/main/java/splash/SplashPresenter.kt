/*
 * Decides which screen follows the splash. The load trigger checks auto-login, a changed account
 * and whether the tutorial was shown, then shares that result between rendering and navigation so
 * the checks run once. The init trigger runs two configuration use cases and maps each to a
 * default view model. Logged users get a product and then a podcast sync before routing, and
 * routing also waits for a three-second latch.
 */
package splash

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.rx.shared
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CheckLoginStatus
import app.usecase.ConfigAndLoginUseCase
import app.usecase.ConfigLocaleUseCase
import app.usecase.LoggedAccountUseCase
import app.usecase.PodcastRefreshUseCase
import app.usecase.RecentProducts
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit

/**
 * Loads the app
 */
class SplashPresenter(
        private val synchronizedProducts: RecentProducts,
        private val synchronizedPodcasts: PodcastRefreshUseCase,
        private val userIsLogged: AutoLoginCheckUseCase,
        private val checkVersionAccountChanged: LoggedAccountUseCase,
        private val getHpSecret: ConfigLocaleUseCase,
        private val getFreshdeskAuthorization: ConfigAndLoginUseCase,
        private val isTutoSplashShown: CheckLoginStatus,
        private val accengageHelper: PushManager,
        private val router: SplashRouter,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper) : BasePresenter<SplashView, SplashViewModel>(errorMessageFactory){

    override fun attach(view: SplashView) {
        val onLoadTrigger = view.onLoadTrigger().flatMap {
            // Counts the user as logged only if auto-login succeeds and the account is unchanged.
            // For example, logged=true with changed=true gives false, and a failing account check
            // also gives false.
            val w1 = userIsLogged.execute(Unit).flatMap { userIsLogged ->
                checkVersionAccountChanged.execute(Unit)
                        .map {userDifferentThanLastTime -> userIsLogged && !userDifferentThanLastTime}
                        .onErrorReturn { false }
            }
            val w2 = isTutoSplashShown.execute(Unit)
            // Pairs the login flag with the tutorial-shown flag as (userIsLogged, tutoShown).
            return@flatMap w1.zipWith(w2).toObservable()
        }.shared()

        // First-launch texts show only when the user is not logged and has not seen the tutorial:
        // (false, false) gives firstLaunch=true.
        val loadData = onLoadTrigger.map { (userIsLogged, tutoShown) -> SplashViewModel.create(!userIsLogged && !tutoShown) }

        // A failure becomes an emission instead of an error, so it cannot end the bound stream.
        val getHpSecret = view
                .onInitialized()
                .flatMap { this.getHpSecret.execute(Unit).toObservable().onErrorReturn {  } }
                .map { SplashViewModel.createDefault() }

        val getFreshDeskAuthorization = view
                .onInitialized()
                .flatMap { getFreshdeskAuthorization.execute(Unit).toObservable().onErrorReturn { } }
                .map { SplashViewModel.createDefault() }

        bind(view, loadData, getHpSecret, getFreshDeskAuthorization)

        // Runs the two syncs in order and replaces each failure with completion, so navigation
        // still happens. The original pair passes through unchanged.
        val isUserLogged = onLoadTrigger.flatMap { (userIsLogged, tutoSeen) ->
            return@flatMap if(userIsLogged) {
                    synchronizedProducts
                            .execute(Unit)
                            .onErrorResumeNext { Completable.complete()}
                            .andThen(synchronizedPodcasts
                                    .execute(Unit).onErrorResumeNext { Completable.complete()}
                            )
                            .toSingleDefault(userIsLogged to tutoSeen)
                            .toObservable()
            } else {
                // Users who are not logged skip the sync entirely.
                Observable.just(userIsLogged to tutoSeen)
            }
        }

        val taskLogin = isUserLogged

        // keeps the splash on screen for at least three seconds
        val latch = Observable.just(Unit).delay(3, TimeUnit.SECONDS).observeOn(scheduler)

        // Navigation fires only after both the load result and the latch have emitted. The splash
        // therefore lasts at least three seconds, or longer if the sync takes longer.
        taskLogin.zipWith(latch).subscribe { (result, _) ->
            val userIsLogged = result.first
            val tutoSplashShown = result.second
            // Logged users go home. Otherwise the login screen opens if the tutorial was already
            // shown, and the tutorial opens if it was not.
            if (userIsLogged) {
               router.openHome()
            } else {
                if(tutoSplashShown) {
                    router.openLogin()
                }else {
                    router.openTuto()
                }
            }
        }.addTo(composite)
    }
}
