/*
 * Turns each click Boolean into a call to SetIsPrivateForChallenge and renders the loading,
 * success or error model it produces, routing home on success.
 */
package norlavik

import app.error.ErrorMessageMapper
import io.reactivex.Observable as p_2
import app.presenter.BasePresenter
import app.usecase.SetIsPrivateForChallenge
import io.reactivex.rxkotlin.addTo

class NorlaVikPresenter(
    private val setIsPrivateForChallenge: SetIsPrivateForChallenge,
    private val router: NorlaVikRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<NorlaVikView, NorlaVikViewModel>(errorMessageFactory) {

    override fun attach(view: NorlaVikView) {
        // flatMap does not cancel earlier requests, so repeated clicks run at the same time, each
        // emitting its own models.
        val disposable = view.observePrivateClicks()
                .flatMap { setPrivate(it) }
                .subscribe {
                    // routeToHome is nullable, so == true treats null like false; routing happens
                    // before render.
                    if (it.routeToHome == true) {
                        router.navigateToHome()
                    }
                    view.render(it)
                }
        disposable.addTo(disposables)
    }

    private fun setPrivate(isPrivate: Boolean): p_2<NorlaVikViewModel> {
        // For example, true emits createLoading and then createRouteHome on completion, or
        // createLoading then a snack model on error. onErrorReturn keeps errors from reaching
        // subscribe, which has no error handler.
        return setIsPrivateForChallenge.execute(isPrivate)
                .toSingleDefault(NorlaVikViewModel.createRouteHome())
                .toObservable()
                .startWith(NorlaVikViewModel.createLoading())
                .onErrorReturn {
                    NorlaVikViewModel.createSnackMessage(getErrorMessage(it))
                }

    }
}
