package tutorial

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import he.p_2
import hf.a_2

class TutorialPresenter(private val accengageHelper: PushManager,
                        private val router: TutorialRouter,
                        errorMessageFactory: ErrorMessageMapper) :
        BasePresenter<TutorialView, TutorialViewModel>(errorMessageFactory) {

    /**
     * This yields a loading model, then fromData(Unit) on success (its non-null data advances the
     * pager), or a snack message built from the error.
     */
    private fun setEnablePush(enabled: Boolean): p_2<TutorialViewModel> =
            accengageHelper.setPushEnabled(enabled)
                .z(TutorialViewModel.fromData(Unit))
                .H()
                .r0(TutorialViewModel.ofLoading())
                .e0 {
                    TutorialViewModel.ofSnackMessage(getErrorMessage(it))
                }

    override fun attach(view: TutorialView) {
        bind(view, view
                .intentSetEnablePush()
                .F { enabled ->
                    setEnablePush(enabled)
                })

        // Next clicks produce no view model, so they go straight to the router instead of through
        // bind.
        a_2.a(view
                .nextClicks()
                .t0 { router.launchLogin() }, composite)
    }
}
