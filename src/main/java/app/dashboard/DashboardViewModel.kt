/*
 * An immutable snapshot of dashboard screen state, built through the named factories. The
 * presenter emits one per change.
 */
package app.dashboard

import app.catalog.Dashboard
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class DashboardViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val data: Dashboard? = null,
        val errorMessage: String? = null,
        val snackMessage: String? = null
) {
    companion object {
        /**
         * Loading pairs with CONTENT here, unlike retry, which pairs RETRY with ERROR.
         */
        fun createLoading() = DashboardViewModel(
                loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

        fun retry() = DashboardViewModel(
                loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)

        /**
         * The loading state is left at NONE. The presenter overrides it to LOADING for cached
         * data.
         */
        fun createData(data: Dashboard) = DashboardViewModel(
                contentState = ContentState.CONTENT, data = data)

        fun error(error: String) = DashboardViewModel(
                contentState = ContentState.ERROR, errorMessage = error)

        /**
         * The snack model carries no data, only the message.
         */
        fun snack(snackMessage: String) = DashboardViewModel(
                contentState = ContentState.CONTENT, snackMessage = snackMessage)
    }
}
