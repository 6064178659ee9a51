/*
 * Wires the view's event streams to the use cases and the router. Form submits run through
 * setQualificationForm and become view models that the view renders. The router handles selection
 * and clicks on privacy and twitter. Selector clicks call saveLastSendForm. Every subscription is
 * added to composite.
 */
package qualification

import app.catalog.QualificationForm
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.text.runIfTrue
import app.usecase.AccountDeleteUseCase
import app.usecase.AccountRefreshUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

class QualificationPresenter(
    private val saveLastSendForm: AccountDeleteUseCase,
    private val setQualificationForm: AccountRefreshUseCase,
    private val router: QualificationRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<QualificationView, QualificationViewModel>(errorMessageFactory) {

    private fun submitForm(form: QualificationForm): Observable<QualificationViewModel> {
        // The inner stream emits loadingState first, then submitSucceeded once the completable
        // finishes. toSingleDefault gives map one item to work on. onErrorReturn turns a failure
        // into a snack-message model, so the error never reaches the outer flatMap and later
        // submits still work.
        return setQualificationForm.execute(form)
                .toSingleDefault(Unit)
                .toObservable()
                .map { QualificationViewModel.submitSucceeded() }
                .startWith(QualificationViewModel.loadingState())
                .onErrorReturn { error -> buildErrorState(error) }

    }

    override fun attach(view: QualificationView) {
        // flatMap does not wait for an earlier submit to finish, so overlapping submits can have
        // their models interleave in render.
        view.formSubmits()
                .flatMap { form -> submitForm(form) }
                .subscribe {
                    // submitSuccess is nullable, so only an explicit true finishes, and finish is
                    // called before the success model is rendered.
                    runIfTrue(it.submitSuccess == true) {
                        router.finish()
                    }
                    view.render(it)
                }
                .addTo(composite)

        view.selectedQualification()
                .subscribe { userType ->
                    val intent = router.createSelectorIntent(userType)
                    view.openQualificationSelector(intent)
                }.addTo(composite)

        view.privacyClicks()
                .subscribe { router.openPrivacy() }
                .addTo(composite)

        view.twitterClicks()
                .subscribe { router.openTwitter() }
                .addTo(composite)

        // concatMapCompletable runs the calls one at a time in click order, and onErrorComplete
        // drops a failure so later clicks are still handled.
        view.selectorClicks()
                .concatMapCompletable { saveLastSendForm.execute(it).onErrorComplete() }
                .subscribe()
                .addTo(composite)
    }

    private fun buildErrorState(e: Throwable): QualificationViewModel {
        return QualificationViewModel.withSnackMessage(getErrorMessage(e))
    }
}
