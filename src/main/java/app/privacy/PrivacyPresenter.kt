/*
 * Turns view events into a stream of PrivacyViewModel states. Each load event or retry click calls
 * the same use case and maps the returned string to a success model. Both streams are handed, with
 * the view, to the base bind.
 */
package app.privacy

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.ContactSupportWsLocale
import io.reactivex.Observable
import io.reactivex.Scheduler

class PrivacyPresenter(private val getData: ContactSupportWsLocale,
                       private val scheduler: Scheduler,
                       errorMessageFactory: ErrorMessageMapper) : BasePresenter<PrivacyView, PrivacyViewModel>(
        errorMessageFactory) {


    override fun bind(view: PrivacyView) {
        val viewModel1b = view.loadEvents().flatMap { this.loadData(it) }
        val viewModel2b = view.retryClicks().flatMap { this.retryData(it) }

        bind(view, viewModel1b, viewModel2b)
    }

    /**
     * Emits loading and then success. onErrorReturn comes last, so a failure becomes an error
     * model and completes this inner stream instead of failing the outer flatMap.
     */
    private fun loadData(unit: Unit): Observable<PrivacyViewModel> {
        return getData.execute(unit)
                .toObservable()
                .map { PrivacyViewModel.success(it) }
                .startWith(PrivacyViewModel.loading())
                .onErrorReturn { errorState(it) }
    }

    /**
     * Starts with a retry model instead, and only errors that get past RetryWithDelay become an
     * error model.
     */
    private fun retryData(unit: Unit): Observable<PrivacyViewModel> {
        return getData.execute(unit)
                .toObservable()
                .map { PrivacyViewModel.success(it) }
                .startWith(PrivacyViewModel.retry())
                .compose(RetryWithDelay(scheduler))
                .onErrorReturn { errorState(it) }
    }

    private fun errorState(it: Throwable) = PrivacyViewModel.error(getErrorMessage(it))

}
