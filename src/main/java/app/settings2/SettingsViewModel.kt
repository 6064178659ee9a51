package app.settings2

import app.catalog.LocaleCountry
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * Every factory below builds a fresh state from these defaults, so any field it does not pass
 * resets. The switches are shown as the screen words them: notificationOff is the inverse of the
 * push setting, optIn is the analytics setting and anonymize the challenge privacy setting.
 */
data class SettingsViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val countries: List<LocaleCountry>? = null,
    val selectedIndex: Int? = null,
    val notificationOff: Boolean? = null,
    val optIn: Boolean? = null,
    val anonymize: Boolean? = null,
    val openHome: Boolean? = null,
    val openSplash: Boolean? = null,
    val errorMessage: String? = null,
    val snackbarMessage: String? = null
) {
    companion object Factory {
        /**
         * currentApiLocaleOrder is the index of the current catalogue in wsLocales, -1 when none
         * matches.
         */
        fun createState(
            wsLocales: List<LocaleCountry>,
            currentApiLocaleOrder: Int,
            enablePush: Boolean,
            enableGoogleAnalytics: Boolean,
            isPrivateChallenge: Boolean
        ): SettingsViewModel = SettingsViewModel(
            contentState = ContentState.CONTENT,
            countries = wsLocales,
            selectedIndex = currentApiLocaleOrder,
            notificationOff = !enablePush,
            optIn = enableGoogleAnalytics,
            anonymize = isPrivateChallenge
        )

        /**
         * Keeps contentState at CONTENT while loading, so the settings stay on screen.
         */
        fun createLoadingState(): SettingsViewModel = SettingsViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        fun createRetryLoadingState(): SettingsViewModel = SettingsViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        /**
         * A failed load: the error area replaces the content.
         */
        fun createError(error: String): SettingsViewModel = SettingsViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )

        /**
         * A failed setting change: the content stays and the message shows in a snackbar.
         */
        fun createErrorState(error: String): SettingsViewModel = SettingsViewModel(
            contentState = ContentState.CONTENT,
            snackbarMessage = error
        )

        /**
         * The catalogue was changed; home is opened again with the new catalogue.
         */
        fun createSuccessState(): SettingsViewModel = SettingsViewModel(
            contentState = ContentState.CONTENT,
            openHome = true
        )

        fun createRouteToLogout(): SettingsViewModel = SettingsViewModel(
            contentState = ContentState.CONTENT,
            openSplash = true
        )
    }
}
