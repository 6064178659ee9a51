/*
 * Holds an immutable state snapshot for the podcast list screen, which PodcastsFragment.render
 * applies in full. Factory functions build the common states and leave every other field at its
 * default, so data is null unless content supplies it.
 */
package app.podcast.filter

import app.catalog.Podcast
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Filter

data class PodcastsViewModel(
	val loadingState: LoadingState = LoadingState.NONE,
	val contentState: ContentState = ContentState.NONE,
	val data: List<Podcast>? = null,
	val filters: List<Filter> = emptyList(),
	val query: String = "",
	val errorMessage: String? = null,
	val snackMessage: String? = null) {

	/**
	 * True when at least one value of any filter is selected, and false for an empty filter list.
	 */
	fun hasEnabledFilter(): Boolean = filters.any { it.values.any { it.isSelected } }

	/**
	 * Logs list sizes rather than contents and leaves out query, which keeps render log lines
	 * short.
	 */
	override fun toString() = StringBuilder()
		.append("PodcastsViewModel(")
		.append("loadingState=$loadingState, ")
		.append("contentState=$contentState, ")
		.append("data=${data?.size}, ")
		.append("filters=${filters.size}, ")
		.append("filterIsEnable=${hasEnabledFilter()}, ")
		.append("errorMessage=$errorMessage, ")
		.append("snackMessage=$snackMessage")
		.append(")")
		.toString()

	companion object Factory {
		// Content stays CONTENT, so the existing list remains visible under the progress
		// indicator.
		fun loading() = PodcastsViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
		fun content(data: List<Podcast>, filters: List<Filter> = emptyList(), query: String = "") =
			PodcastsViewModel(
				contentState = ContentState.CONTENT,
				data = data,
				filters = filters,
				query = query)
		fun error(error: String) = PodcastsViewModel(contentState = ContentState.ERROR, errorMessage = error)
		// Pairs the RETRY loading state with the ERROR content state, so render shows both the
		// retry view and the error scroll area.
		fun retry() = PodcastsViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
		// data stays null, so the fragment keeps its previous list while the snackbar shows.
		fun snack(snackMessage: String) = PodcastsViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
	}
}
