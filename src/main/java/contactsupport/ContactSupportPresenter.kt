/*
 * Turns the contact support screen's events into ContactSupportViewModel states. Retry and logout
 * clicks reload the support info paired with the cached account email, submits send the form under
 * the account's full name, and form-completion flags map straight to a state. Each loading stream
 * emits a loading state first and turns errors into an error state instead of ending. Logout
 * results are handled here, while the other three streams are passed to bind.
 */
package contactsupport

import app.catalog.Account
import app.catalog.ContactSupport
import app.error.ErrorMessageMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.ContactSupportSubmit
import app.usecase.SupportInfoLoader

class ContactSupportPresenter(
    private val getContactSupport: SupportInfoLoader,
    private val getCacheAccount: CachedAccountUseCase,
    private val sendContactSupport: ContactSupportSubmit,
    private val userIsLogged: AutoLoginCheckUseCase,
    private val router: ContactSupportRouter,
    private val scheduler: Scheduler,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<ContactSupportView, ContactSupportViewModel>(errorMessageFactory){

    /**
     * The logout subscription is added to composite, so its lifetime follows that container rather
     * than this call.
     */
    override fun attach(view: ContactSupportView) {
        val retry = view.retryClicks()
            .flatMap { retryData() }
        val updates = view.formCompletion()
            .map { FormCompleteMapper.apply(it) }
        val submits = view.submitEvents()
            .flatMap { send(it) }
        bind(
            view,
            retry,
            updates,
            submits
        )
        view.logoutClicks()
            .flatMap {
                // This onErrorReturn sits inside the flatMap, so a failed login check becomes an
                // error state for that one click and later clicks are still handled. A logged-in
                // user gets loading, then the contact state; otherwise a logout-route state is
                // emitted.
                userIsLogged.execute(Unit).toObservable()
                    .flatMap { logged -> if (logged) loadData() else Observable.just(ContactSupportViewModel.createRouteToLogout()) }
                    .onErrorReturn { error -> onError(error) }
            }
            // A logged-out user is sent back to the splash screen; every other state is rendered.
            .subscribe {
                // routeToLogout is compared with true, so both null and false fall through to
                // render.
                if (it.routeToLogout == true) {
                    router.openSplash()
                } else {
                    view.render(it)
                }
            }
            .addTo(composite)
    }

    private fun loadData(): Observable<ContactSupportViewModel> =
        fetchContactSupport(Unit)
            .startWith(ContactSupportViewModel.createLoading())
            .onErrorReturn { onError(it) }

    /**
     * retryWhen comes after startWith, so each resubscription made through RetryWithDelay emits
     * the retry-loading state again before refetching. Only an error that ends the retries reaches
     * onErrorReturn.
     */
    private fun retryData() =
        fetchContactSupport(Unit)
            .startWith(ContactSupportViewModel.createRetryLoading())
            .retryWhen { it.flatMap(RetryWithDelay<Any>(scheduler)) }
            .onErrorReturn { onError(it) }

    /**
     * The sender name joins the cached account's first and last names with a space, e.g. "Ana" and
     * "Lee" give "Ana Lee". toSingleDefault turns the submit's completion into one Unit for the
     * success mapper. Failures become the send-error state, not the general error state.
     */
    private fun send(param: ContactSupportViewModel.ContactRequest): Observable<ContactSupportViewModel> =
        getCacheAccount.execute(Unit).toObservable()
            .flatMap {
                sendContactSupport.execute(
                    ContactSupportSubmit.ContactSupportParam(
                        it.firstName + " " + it.lastName,
                        param.email,
                        param.subject,
                        param.region,
                        param.country,
                        param.message,
                        param.issueType
                    )
                )
                    .toSingleDefault(Unit).toObservable()
            }
            .map { SubmitSuccessMapper.apply(it) }
            .startWith(ContactSupportViewModel.createLoading())
            .onErrorReturn {
                ContactSupportViewModel.createSendError(
                    getErrorMessage(
                        it
                    )
                )
            }

    /**
     * zipWith emits a pair only once both the support info and the cached account have produced a
     * value, and an error from either one fails the fetch.
     */
    private fun fetchContactSupport(params: Unit) =
        getContactSupport.execute(params)
            .toObservable()
            .zipWith(
                getCacheAccount.execute(Unit).toObservable(),
                BiFunction(::buildContactRequest)
            )
            .map {
                ContactStateMapper.apply(it)
            }

    private fun onError(it: Throwable): ContactSupportViewModel {
        return ContactSupportViewModel.createError(getErrorMessage(it))
    }

    private object ContactStateMapper :
        Function<Pair<ContactSupport, String>, ContactSupportViewModel> {

        override fun apply(
            contact: Pair<ContactSupport, String>
        ): ContactSupportViewModel = ContactSupportViewModel.createContactState(
            contact.first, contact.second
        )
    }

    private object SubmitSuccessMapper : Function<Unit, ContactSupportViewModel> {

        override fun apply(submit: Unit): ContactSupportViewModel =
            ContactSupportViewModel.createSubmitSuccess(
                true
            )
    }

    private object FormCompleteMapper : Function<Boolean, ContactSupportViewModel> {

        override fun apply(isComplete: Boolean): ContactSupportViewModel =
            ContactSupportViewModel.createFormComplete(isComplete)
    }

    private  fun buildContactRequest(contactSupport:ContactSupport, account: Account) = Pair(contactSupport, account.email)
}
