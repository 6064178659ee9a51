package norlavik

import app.error.ErrorMessageMapper
import he.p_2
import app.presenter.BasePresenter
import app.usecase.SetNorlaVikShown

class NorlaVikPresenter(
    private val setIsPrivateForChallenge: SetNorlaVikShown,
    private val router: NorlaVikRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<NorlaVikView, NorlaVikViewModel>(errorMessageFactory) {

    override fun attach(view: NorlaVikView) {
        val disposable = view.observePrivateClicks()
                .F { setPrivate(it) }
                .t0 {
                    // Null and false both skip navigation; only an explicit true routes home,
                    // before the render.
                    if (it.routeToHome == true) {
                        router.navigateToHome()
                    }
                    view.render(it)
                }
        // Kept in disposables so the subscription can be released when the presenter is disposed.
        hf.a_2.a(disposable, disposables)
    }

    /**
     * Each click yields a loading state, a route-home state, or a snack state holding the mapped
     * error text.
     */
    private fun setPrivate(isPrivate: Boolean): p_2<NorlaVikViewModel> {
        return setIsPrivateForChallenge.setShown(isPrivate)
                .z(NorlaVikViewModel.createRouteHome())
                .H()
                .r0(NorlaVikViewModel.createLoading())
                .e0 {
                    NorlaVikViewModel.createSnackMessage(getErrorMessage(it))
                }

    }
}
