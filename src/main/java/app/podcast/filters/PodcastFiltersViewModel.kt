package app.podcast.filters

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Filter

/**
 * All fields are read-only and have defaults, so each factory sets only what differs. For example,
 * errorState leaves loadingState at NONE.
 */
data class PodcastFiltersViewModel(
    /**
     * @see [LoadingState]
     */
    val loadingState: LoadingState = LoadingState.NONE,

    /**
     * @see [ContentState]
     */
    val contentState: ContentState = ContentState.NONE,

    /**
     * @see [DataState]
     */
    val dataState: DataState = DataState.NONE,

    /**
     * Filters
     */
    val filters: List<Filter> = listOf(),

    /**
     * Query search string
     */
    val query: String = "",

    /**
     * Nb of podcasts
     */
    val nbPodcasts: Int = 0,

    /**
     * Error message string
     */
    val errorMessage: String? = null,

    /**
     * Snack text
     */
    val snackMessage: String? = null
) {
    /**
     * Drives what render does with filters: LOAD rebuilds the adapter and SELECTED updates it in
     * place. NONE and REFRESH_NB_PODCASTS leave the list untouched.
     */
    enum class DataState {
        NONE,

        /**
         * Show filter list
         */
        LOAD,

        /**
         * A filter value has been selected
         */
        SELECTED,

        REFRESH_NB_PODCASTS
    }

    /**
     * [Filter] value selected model
     *
     * @param filterName Name of Filter (ie : "Genres")
     * @param valuePosition Value item selected position (ie : 3)
     * @param selected Is selected
     */
    data class FilterValueItemSelected(val filterName: String, val valuePosition: Int, val selected: Boolean)

    companion object Factory {

        /**
         * Keeps loadingState at NONE, so render hides both the progress and the retry views.
         * nbPodcasts defaults to 0.
         */
        fun contentFor(
            dataState: DataState,
            filters: List<Filter>,
            query: String,
            nbPodcasts: Int = 0
        ): PodcastFiltersViewModel = PodcastFiltersViewModel(
            contentState = ContentState.CONTENT,
            dataState = dataState,
            filters = filters,
            query = query,
            nbPodcasts = nbPodcasts
        )

        /**
         * Content stays visible while progress shows. Listeners still receive an empty list, 0 and
         * isFromScroll true.
         */
        fun loading() = PodcastFiltersViewModel(
            loadingState = LoadingState.TOOLBAR,
            contentState = ContentState.CONTENT
        )

        /**
         * Shows the retry control over the error area, with no message.
         */
        fun retrying() = PodcastFiltersViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        fun errorState(error: String) = PodcastFiltersViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )

        /**
         * With dataState NONE the list is left alone, but listeners still receive an empty filter
         * list and 0.
         */
        fun errorSnack(snackMessage: String): PodcastFiltersViewModel = PodcastFiltersViewModel(
            contentState = ContentState.CONTENT,
            snackMessage = snackMessage
        )

    }
}
