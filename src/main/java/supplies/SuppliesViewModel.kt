/*
 * Holds one screen state: loading and content flags, the supplies list, the logged-in flag, and
 * optional error or snack text. The Factory builds each kind of state. createContent also records
 * its list in a field on the companion object, so that value is shared by every instance.
 */
package supplies

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.productdescription.Supplies

data class SuppliesViewModel(val loadingState: LoadingState = LoadingState.NONE,
                             val contentState: ContentState = ContentState.NONE,
                             val suppliesData: List<Supplies?> = listOf(),
                             val userIsLogged: Boolean = false,
                             val errorMessage: String? = null,
                             val snackMessage: String? = null) {

    /**
     * Each factory sets only the fields its state needs; every other field keeps the constructor
     * default.
     */
    companion object Factory {

        /**
         * Overwrites defaultSupplies on every call, including calls with empty cache data, before
         * it builds the content state.
         */
        fun createContent(data: List<Supplies?>, userIsLogged: Boolean = false) : SuppliesViewModel {
            storeDefaultSupplies(data)
            return SuppliesViewModel(contentState = ContentState.CONTENT, suppliesData = data, userIsLogged = userIsLogged)
        }

        fun createError(error: String): SuppliesViewModel {
            return SuppliesViewModel(contentState = ContentState.ERROR, errorMessage = error)
        }

        /**
         * Pairs LOADING with CONTENT rather than NONE.
         */
        fun createLoading(): SuppliesViewModel {
            return SuppliesViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }

        /**
         * Pairs the RETRY loading state with ERROR content.
         */
        fun createRetry(): SuppliesViewModel {
            return SuppliesViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
        }

        fun createSnack(snackMessage: String): SuppliesViewModel {
            return SuppliesViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
        }

        // last list passed to createContent
        private var defaultSupplies: List<Supplies?> = listOf()

        /**
         * Public, so callers other than createContent can also replace the stored list; the last
         * write wins.
         */
        fun storeDefaultSupplies(list: List<Supplies?>) {
            defaultSupplies = list
        }

    }
}
