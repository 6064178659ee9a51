package app.ui.common

/**
 * TOOLBAR also shows progress and reaches listeners as scroll loading.
 */
enum class LoadingState {
    NONE,

    /**
     * Show Loading Main
     */
    LOADING,

    /**
     * Show Retry
     */
    RETRY,

    /**
     * Show Scrolling Loading
     */
    TOOLBAR
}
