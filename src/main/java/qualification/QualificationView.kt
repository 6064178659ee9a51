/*
 * Contract the presenter drives: five event streams consumed in attach, render inherited from
 * ViewRenderer, and openQualificationSelector to start the intent the router builds.
 */
package qualification

import android.content.Intent
import app.catalog.QualificationForm
import app.model.UserType
import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface QualificationView : ViewRenderer<QualificationViewModel> {

    fun selectorClicks(): Observable<Unit>

    fun privacyClicks(): Observable<Unit>

    fun twitterClicks(): Observable<Unit>

    fun selectedQualification(): Observable<UserType>

    fun formSubmits(): Observable<QualificationForm>

    fun openQualificationSelector(intent: Intent)
}
