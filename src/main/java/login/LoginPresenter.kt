/*
 * Turns login-screen clicks into navigation and view states. The login button goes straight to the
 * router, while the continue button runs the use case and renders each resulting LoginViewModel.
 */
package login

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.ContactSupportWsLocaleUseCase
import io.reactivex.Observable as p_2
import io.reactivex.rxkotlin.addTo

class LoginPresenter(
        private val getData: ContactSupportWsLocaleUseCase,
        private val router : LoginRouter,
        errorMessageFactory: ErrorMessageMapper
) : BasePresenter<LoginView, LoginViewModel>(errorMessageFactory) {

    override fun attach(view: LoginView) {
        view.loginClicks().subscribe { router.openLogin() }
                .addTo(disposables)
        // flatMap makes one use case call per click. Errors are caught inside deviceLogin2, so a
        // failure does not end the click stream.
        view.continueClicks().flatMap { deviceLogin2(it) }
                .subscribe {
                    // any known login state leads to the home screen
                    it.isLogged?.let { router.openHome() }
                    view.render(it)
                }
                .addTo(disposables)
    }

    private fun deviceLogin2(unit: Unit): p_2<LoginViewModel> {
        // Emits loading() first, then loggedIn(true) on success without reading the result value,
        // or a snack message state on error.
        return getData.execute(unit).toObservable()
                .map { LoginViewModel.loggedIn(true) }
                .startWith(LoginViewModel.loading())
                .onErrorReturn { toErrorState(it) }
    }

    private fun toErrorState(e1: Throwable): LoginViewModel {
        return LoginViewModel.snackMessage(getErrorMessage2(e1))
    }
}
