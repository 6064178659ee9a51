/*
 * View side of the account screen: it renders AccountViewModel and exposes user actions and picked
 * avatar files as Observables.
 */
package account

import app.ui.common.ViewRenderer
import io.reactivex.Observable
import java.io.File

interface AccountContract : ViewRenderer<AccountViewModel> {

    fun initialLoad(): Observable<Unit>
    fun retryClicks(): Observable<Unit>

    fun refreshes(): Observable<Unit>
    fun signUpClicks(): Observable<Unit>
    fun imageFileStream(): Observable<File>
}
