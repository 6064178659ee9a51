/*
 * Declares the event streams a settings screen hands its presenter, one per user action, plus
 * SettingsViewModel rendering inherited from ViewRenderer.
 */
package app.settings2

import app.catalog.LocaleCountry
import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface SettingsView : ViewRenderer<SettingsViewModel> {
    fun loadRequests(): p_2<Unit>
    fun retryClicks(): p_2<Unit>
    fun localeSelections(): p_2<LocaleCountry>
    fun optInChanges(): p_2<Boolean>
    fun notificationOffChanges(): p_2<Boolean>
    fun anonymizeChanges(): p_2<Boolean>
}
