/*
 * Holds an immutable snapshot of the filters screen, and the fragment's render applies it in full.
 * The defaults describe an idle screen with no filters, so each StateFactory helper sets only the
 * fields its case needs. For example, error leaves filters empty and dataState NONE, so render
 * leaves the list alone.
 */
package app.filters.color

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Filter

data class FiltersViewState(val loadingState: LoadingState = LoadingState.NONE,
                            val contentState: ContentState = ContentState.NONE,
                            val dataState: DataState = DataState.NONE,
                            val filters: List<Filter> = emptyList(),
                            val nbProducts: Int = 0,
                            val isUserLogged: Boolean = false,
                            val errorMessage: String? = null,
                            val snackMessage: String? = null) {

    /**
     * The fragment sends one of these for each filter value tap, and selected holds the new
     * checked state.
     */
    data class FilterSelection(val categoryId: String,
                               val query: String?,
                               val filterName: String,
                               val valuePosition: Int,
                               val selected: Boolean) {

        override fun toString(): String {
            return "FilterValueItemSelected(categoryId=$categoryId, query=$query, filterName=$filterName, valuePosition=$valuePosition, selected=$selected)"
        }
    }

    /**
     * In render, LOAD rebuilds the list adapter, SELECTED updates its data, and the other two
     * values leave the list untouched.
     */
    enum class DataState {
        NONE, LOAD, SELECTED, REFRESH_NB_PRODUCTS
    }

    companion object StateFactory {

        fun error(error: String): FiltersViewState {
            return FiltersViewState(contentState = ContentState.ERROR, errorMessage = error)
        }

        fun create(dataState: DataState, filters: List<Filter>, nbProducts: Int = 0, isUserLogged: Boolean = false): FiltersViewState {
            return FiltersViewState(contentState = ContentState.CONTENT, dataState = dataState, filters = filters, nbProducts = nbProducts, isUserLogged = isUserLogged)
        }

        fun loading(): FiltersViewState {
            // TOOLBAR loading keeps the content visible but disables the apply button, and its
            // empty filters reach the activity callback.
            return FiltersViewState(loadingState = LoadingState.TOOLBAR, contentState = ContentState.CONTENT)
        }

        fun resetError(snackMessage: String): FiltersViewState {
            // This keeps the content visible and shows the message as a snackbar, while the null
            // errorMessage clears any previous error.
            return FiltersViewState(contentState = ContentState.CONTENT, snackMessage = snackMessage)
        }
    }

    override fun toString(): String {
        return "FiltersViewModel(loadingState=$loadingState, contentState=$contentState, dataState=$dataState, filters=$filters, nbProducts=$nbProducts, isUserLogged=$isUserLogged, errorMessage=$errorMessage, snackMessage=$snackMessage)"
    }


}
