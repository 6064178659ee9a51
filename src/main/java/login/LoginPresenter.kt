package login

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.ContactSupportWsLocaleUseCase
import he.p_2
import hf.a_2

class LoginPresenter(
        private val getData: ContactSupportWsLocaleUseCase,
        private val router : LoginRouter,
        errorMessageFactory: ErrorMessageMapper
) : BasePresenter<LoginView, LoginViewModel>(errorMessageFactory) {

    /**
     * Both subscriptions go into disposables so that dispose() in onPause stops them.
     */
    override fun attach(view: LoginView) {
        a_2.a(view.loginClicks().t0 { router.openLogin() },
                disposables)
        a_2.a(view.continueClicks().F { deviceLogin2(it) }
                .t0 {
                    // any known login state leads to the home screen
                    it.isLogged?.let { router.openHome() }
                    view.render(it)
                },
                disposables)
    }

    private fun deviceLogin2(unit: Unit): p_2<LoginViewModel> {
        return getData.execute(unit).H()
                .U { LoginViewModel.loggedIn(true) }
                .r0(LoginViewModel.loading())
                .e0 { toErrorState(it) }
    }

    /**
     * The error becomes a snack message, and the content stays visible so the user can tap
     * continue again.
     */
    private fun toErrorState(e1: Throwable): LoginViewModel {
        return LoginViewModel.snackMessage(getErrorMessage2(e1))
    }
}
