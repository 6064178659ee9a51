/*
 * Turns the view's push choices into view-model states and its final next click into navigation to
 * login. Each choice yields a loading state, then a data state once the push setting call
 * completes, or a snack message state if it fails. The error is absorbed there, so later choices
 * still flow.
 */
package tutorial

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import io.reactivex.Observable as p_2
import io.reactivex.rxkotlin.addTo

class TutorialPresenter(private val accengageHelper: PushManager,
                        private val router: TutorialRouter,
                        errorMessageFactory: ErrorMessageMapper) :
        BasePresenter<TutorialView, TutorialViewModel>(errorMessageFactory) {

    private fun setEnablePush(enabled: Boolean): p_2<TutorialViewModel> =
            accengageHelper.setPushEnabled(enabled)
                .toSingleDefault(TutorialViewModel.fromData(Unit))
                .toObservable()
                .startWith(TutorialViewModel.ofLoading())
                .onErrorReturn {
                    TutorialViewModel.ofSnackMessage(getErrorMessage(it))
                }

    override fun attach(view: TutorialView) {
        bind(view, view
                .intentSetEnablePush()
                .flatMap { enabled ->
                    setEnablePush(enabled)
                })

        view
                .nextClicks()
                .subscribe { router.launchLogin() }.addTo(composite)
    }
}
