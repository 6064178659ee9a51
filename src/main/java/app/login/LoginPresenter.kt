/*
 * Drives the login screen from two view intents. The start intent fetches the login url and
 * redirect uri. It emits loading, then either auth data or an error snack. Each redirect code runs
 * a strictly sequential chain: getLoginToken with the code, device info, the cached account and
 * locale, setTutoSplashShown, then whether NorlaVik is next. Any failure in that chain clears the
 * token and ends in a snack message. A state with both flags set routes onward before it is
 * rendered.
 */
package app.login

import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.usecase.CachedAccountUseCase
import app.usecase.IsLoggedIn
import app.usecase.LoginCompletableUseCase
import app.usecase.LoginCredentialsUseCase
import app.usecase.LoginTokenUseCase
import app.usecase.LogoutUseCase2
import app.usecase.SupportContactUseCase
import io.reactivex.rxkotlin.addTo

class LoginPresenter(
    private val getLoginUrl: LoginCredentialsUseCase,
    private val clearToken: LoginCompletableUseCase,
    private val getLoginToken: SupportContactUseCase,
    private val getCacheWsLocale: LoginTokenUseCase,
    private val accengageHelper: PushManager,
    private val trackerHelper: AnalyticsTracker,
    private val getCacheAccount: CachedAccountUseCase,
    private val isNorlaVikShown: IsLoggedIn,
    private val setTutoSplashShown: LogoutUseCase2,
    private val router: LoginRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<LoginView, LoginViewState>(errorMessageFactory) {

    override fun attach(view: LoginView) {
        val loadingState = view.intentStart()
            .flatMap { loadUrl() }

        bind(view, loadingState)

        // Subscribed here instead of going through bind, because its results also drive
        // navigation.
        val resultState = view.intentLogin()
            .flatMap { login(it) }
            .subscribe {
                // Navigation happens only when both fields are non-null, so loading and snack
                // states just render. The state is still rendered after openNextScreen has
                // finished the activity.
                if (it.isLogged != null && it.needToSetIsPrivateForChallenge != null) {
                    it.needToSetIsPrivateForChallenge.let { show ->
                        router.openNextScreen(show)
                    }
                }
                view.render(it)
            }
        // Tied to the presenter's composite, so disposing the composite stops the login stream.
        resultState.addTo(composite)
    }

    /**
     * Load the url for WebView
     */
    private fun loadUrl() =
        getLoginUrl.execute(Unit).toObservable()
            .map {
                // checkNotNull throws inside map, so a missing url or redirect uri reaches
                // onErrorReturn and appears as a snack message.
                LoginViewState.withAuthData(
                    LoginViewState.AuthData(checkNotNull(it.first) { "No login url" }, checkNotNull(it.second) { "No redirect uri" })
                )
            }
            .startWith(LoginViewState.loading())
            .onErrorReturn { error -> LoginViewState.withSnackMessage(getErrorMessage(error)) }

    /**
     * Send login Infos and prepare contextual Info for the account
     */
    private fun login(code: String) =
        getLoginToken.execute(code).toObservable()
            .flatMap {
                // Device info goes out in this order: email domain, account type (Employee when
                // isEmployee is true), then the product catalog locale.
                accengageHelper.sendDeviceInfo("email_domain", "company.example")
                    .toSingleDefault(it).toObservable()
            }
            .flatMap {
                // toSingleDefault(it) above only kept the chain going; the token value is not used
                // past this point.
                getCacheAccount.execute(Unit).toObservable()
            }
            .flatMap { account ->
                accengageHelper.sendDeviceInfo(
                    "account_type",
                    if (account.isEmployee) "Employee" else "Other"
                ).toSingleDefault(Unit).toObservable()
            }
            .flatMap {
                getCacheWsLocale.execute(Unit).toObservable()
            }
            .flatMap { cacheWsLocale ->
                trackerHelper.setUserProperty("user_catalogue", cacheWsLocale)

                // The locale is stored both as an analytics user property and as device info.
                accengageHelper.sendDeviceInfo("product_catalog", cacheWsLocale).toSingleDefault(Unit).toObservable()
            }
            .flatMap {
                // The Completable is turned back into an emission so the next step runs.
                setTutoSplashShown.execute(Unit).toSingleDefault(it).toObservable()
            }
            .flatMap {
                // Negated: if isNorlaVikShown emits false, the state carries true and the router
                // would open NorlaVikActivity; true leads to HomeActivity.
                isNorlaVikShown.execute(Unit).toObservable().map { isNorlaVikShown ->
                    !isNorlaVikShown
                }
            }
            .map {
                LoginViewState.withNeedToSetIsPrivate(it)
            }
            .startWith(LoginViewState.loading())
            .onErrorResumeNext(::clearTokenAndRecover)

    /**
     * Clear token if process error
     */
    private fun clearTokenAndRecover(error: Throwable) =
        clearToken.execute(Unit)
            .toSingleDefault(error).toObservable()
            .map {
                // Clearing succeeded, so the snack describes the original login error carried
                // through toSingleDefault.
                LoginViewState.withSnackMessage(getErrorMessage(it))
            }
            .onErrorReturn {
                // If clearing the token fails, that failure's message is shown instead of the
                // login error.
                LoginViewState.withSnackMessage(getErrorMessage(it))
            }
}
