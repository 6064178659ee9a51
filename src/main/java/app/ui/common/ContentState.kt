package app.ui.common

/**
 * Selects which main area is shown; NONE is PodcastFiltersViewModel's default.
 */
enum class ContentState {
    NONE,

    /**
     * Show Content data
     */
    CONTENT,

    EMPTY,

    /**
     * Show Error
     */
    ERROR
}
