/*
 * Drives the home screen from view events: each refresh signal loads the cached account and, if
 * asked, the "super_user" badges, and merges them into one HomeViewModel. That loaded-state stream
 * passes through shared() and is reused by bind and by three chains in attach. One chain maps each
 * loaded state's guest flag to guest clicks, which lead to either sign-up routing or a logout
 * sequence. Another checks per state whether to open the qualification form, and a third shows the
 * unread count after account events. Every subscription is added to composite.
 */
package app.home

import app.catalog.Account
import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.text.runIfTrue
import app.usecase.CachedAccountUseCase
import app.usecase.ConstantFalse
import app.usecase.GetChallenges
import app.usecase.LoginCompletableUseCase
import app.util.formatDate
import app.util.shared
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.util.Date

class HomePresenter(
    private val cacheAccount: CachedAccountUseCase,
    private val needSendForm: ConstantFalse,
    private val clearToken: LoginCompletableUseCase,
    private val trackBadgeEvent: GetChallenges,
    private val accengageHelper: PushManager,
    private val trackerHelper: AnalyticsTracker,
    private val router: HomeRouter,
    errorMessageFactory: ErrorMessageMapper,
) : BasePresenter<HomeView, HomeViewModel>(errorMessageFactory) {

    override fun attach(view: HomeView) {
        view.observeRefresh()
            .flatMap { loadData(it) }
            .shared()
            .let { initialState ->
                bind(view, initialState)

                // switchMap drops the previous click subscription on each new state, so a guest
                // click always acts on the most recent guest flag.
                initialState.filter { it.data != null }
                    .map { it.data!!.isGuest }
                    .switchMap { isGuest ->
                        view.observeGuestClicks()
                            .flatMap {
                                if (isGuest) {
                                    Observable.just(HomeViewModel.createRouteToSignUp())
                                } else {
                                    logOut(it)
                                }
                            }
                    }
                    .subscribe {
                        // The ?. skips routing when the flag is null, so a loading or error model
                        // only renders.
                        it.routeToLogin?.runIfTrue {
                            router.navigateToSignOut()
                        }
                        it.routeToSignUp?.runIfTrue {
                            router.navigateToSignUp()
                        }
                        view.render(it)
                    }
                    .addTo(composite)
                // Runs once per loaded state, so each refresh asks again whether the qualification
                // form is needed.
                initialState
                    .flatMap { checkQualificationForm() }
                    .subscribe {
                        it.routeToQualificationForm?.runIfTrue {
                            router.navigateToQualification()
                        }
                    }
                    .addTo(composite)
                // flatMap keeps every earlier unread-count subscription alive, so each account
                // event adds one more source of badge counts.
                view.observeAccount()
                    .flatMap { accengageHelper.observeUnreadCount() }
                    .subscribe { unreadMessagesCount ->
                        view.showBadgeCount(unreadMessagesCount)
                    }
                    .addTo(composite)
            }
    }

    private fun loadData(withBadges: Boolean): Observable<HomeViewModel> {
        val onlyAccount = cacheAccount.execute(Unit).toObservable()
        val account = onlyAccount
            .flatMap { account: Account ->
                trackerHelper.setUserId(account.id)
                // substringAfter returns the whole string when there is no "@", so an address
                // without one is sent unchanged as the domain.
                trackerHelper.setUserProperty(PROPERTY_KEY_USER_DOMAIN, account.email.substringAfter("@"))
                trackerHelper.setUserProperty(PROPERTY_KEY_USER_PROFILE, if (account.isEmployee) "Employee" else "Other")
                // toSingleDefault turns the Completable into the account itself, so the chain
                // still yields an Account for zip.
                accengageHelper.sendDeviceInfo("userProfile", (account.hpProfileCompletedAt != null).toString()).toSingleDefault(account).toObservable()
            }

        val channelon = if (withBadges) {
            loadSuperUserBadges()
        } else {
            Observable.just(emptyList<Badge>())
        }

        // zip pairs the one account with the one badge list; the error fallback keeps a failed
        // load from ending the outer refresh stream.
        return Observable.zip(account, channelon, BiFunction { account: Account, badges: List<Badge> ->
            HomeViewModel.create(account, badges)
        })
            .onErrorReturn { throwable -> HomeViewModel.createError(getErrorMessage(throwable)) }
    }

    /**
     * Clears the token, then resets tracker identity and the two device-info keys one after
     * another, emitting loading first and logged-out last.
     */
    private fun logOut(trigger: Unit): Observable<HomeViewModel> {
        return clearToken.execute(trigger)
            .toSingleDefault(Unit)
            .toObservable()
            .flatMap {
                trackerHelper.setUserProperty(PROPERTY_KEY_USER_DOMAIN, null)
                trackerHelper.setUserId(null)
                accengageHelper.sendDeviceInfo("email_domain", null).toSingleDefault(it).toObservable()
            }
            .flatMap {
                accengageHelper.sendDeviceInfo("account_type", null).toSingleDefault(it).toObservable()
            }
            .map { HomeViewModel.createLoggedOut() }
            .startWith(HomeViewModel.createLoading())
            .onErrorReturn { throwable -> HomeViewModel.createError(getErrorMessage(throwable)) }
    }

    private fun checkQualificationForm(): Observable<HomeViewModel> {
        // A failure counts as false, so errors never route to the form.
        return needSendForm.execute(Unit)
            .toObservable()
            .onErrorReturn { false }
            .map { HomeViewModel.createRouteToQualificationForm(it) }
    }

    private fun loadSuperUserBadges(): Observable<List<Badge>> {
        val param = GetChallenges.ChallengeParam(
            "super_user",
            formatDate(Date(), "yyyyMMddhh"),
        )

        // Badge errors become an empty list, so the account still loads without badges.
        return trackBadgeEvent.execute(param)
            .toObservable()
            .onErrorReturn { emptyList() }
    }

    companion object {
        private const val PROPERTY_KEY_USER_DOMAIN = "user_domain"
        private const val PROPERTY_KEY_USER_PROFILE = "user_profile"
    }
}
