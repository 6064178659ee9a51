package app.privacy

import app.ui.common.ViewRenderer
import io.reactivex.Observable

/**
 * View of the privacy screen, implemented by [PrivacyFragment] and driven by [PrivacyPresenter].
 */
interface PrivacyView: ViewRenderer<PrivacyViewModel> {

    /**
     * Each emission starts one fresh privacy-data fetch.
     */
    fun loadEvents(): Observable<Unit>

    fun retryClicks(): Observable<Unit>

}
