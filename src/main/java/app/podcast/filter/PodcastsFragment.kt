/*
 * Shows a searchable, filterable podcast list and turns the user's actions into RxJava streams for
 * an injected PodcastListPresenter, which sends back PodcastsViewModel snapshots through render.
 * onViewCreated injects the fields, attaches the presenter and then binds the adapter and search
 * field, and onDestroyView disposes the presenter. Search text comes from a field in the host
 * activity. Typed text counts only while that field has focus, and pressing enter submits the
 * text. The filters screen is started with request code 1, and its result is parsed with Gson and
 * emitted on filtersSubject. Several members expect the host activity to be PodcastsActivity.
 */
package app.podcast.filter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Podcast
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.hideKeyboard
import app.text.setOnEnterListener
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.podcasts.PodcastsActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.subjects.PublishSubject as a_2
import com.google.gson.Gson as e_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.widget.textChanges

class PodcastsFragment : BaseFragment(), PodcastListView {

	@Inject lateinit var presenter: PodcastListPresenter
	@Inject lateinit var gson: e_2
	@Inject lateinit var scheduler: v_2
	@Inject lateinit var trackerHelper: AnalyticsTracker

	/**
	 * filterChanges hands this same PublishSubject to the presenter, so filters emitted before the
	 * presenter subscribes are not replayed.
	 */
	private val filtersSubject: a_2<List<Filter>> = a_2.create()
	/**
	 * Carries queries submitted with enter, so a submission still arrives after the field has lost
	 * focus and its text changes no longer count.
	 */
	private val querySubject: a_2<String> = a_2.create()
	/**
	 * Looked up on every access, and the cast throws if the host activity is not PodcastsActivity.
	 */
	private val searchEditText: EditText get() = (activity as PodcastsActivity).findViewById<EditText>(R.id.editSearchPodcast)
	/**
	 * One adapter both fills the list and supplies the selection stream used by podcastClicks.
	 */
	val adapter by lazy {
		PodcastListAdapter()
	}

	private fun setupSearch() {
		requireView().findViewById<RecyclerView>(R.id.podcast_list).adapter = adapter
		searchEditText.setOnEnterListener {
			// Focus is cleared first, so later text changes are dropped by the focus filter in
			// queryChanges until the user taps the field again.
			clearSearchFocus()
			querySubject.onNext(searchEditText.text.toString()) }
	}

	/**
	 * A null list changes nothing, so loading, error and snack states keep the last list shown;
	 * after a new list the host activity receives the adapter's current filter and sort order.
	 */
	private fun showPodcasts(podcasts: List<Podcast>?, hasEnabledFilter: Boolean) {
		podcasts?.let {
			adapter.setPodcasts(it)
			requireView().findViewById<RecyclerView>(R.id.podcast_list).visibility = View.VISIBLE
			when (val activity = this.activity) {
				is PodcastsActivity -> {
					activity.updateFilter(adapter.getFilter())
					activity.updateSortOrder(adapter.getSortOrder())
				}
				else -> {
					// Nothing
				}
			}
		}
	}

	private fun clearSearchFocus() {
		searchEditText.hideKeyboard()
		requireView().findViewById<FrameLayout>(R.id.content).requestFocus()
	}

	// region interface PodcastListView

	override fun render(viewModel: PodcastsViewModel) {
		AppLogger.log { "Render: $viewModel" }
		// Every render applies each part of the state: the progress shows only for LOADING, the
		// swipe spinner always stops, and the retry view shows only for RETRY.
		setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshingState(false)
		setLoadingState(viewModel.loadingState == LoadingState.RETRY)
		setVisibleState(requireView().findViewById<FrameLayout>(R.id.content), viewModel.contentState == ContentState.CONTENT)
		setScrollVisible(viewModel.contentState == ContentState.ERROR)
		showPodcasts(viewModel.data, viewModel.hasEnabledFilter())
		showError(viewModel.errorMessage)
		showSnackbar(viewModel.snackMessage)
	}

	/**
	 * Emits a single Unit on subscription, which asks for the first load.
	 */
	override fun initialLoad(): p_2<Unit> = p_2.just(Unit)

	override fun retryRequests(): p_2<Unit> = requireView().findViewById<TextView>(R.id.btnErrorRetry).clicks().map { }

	override fun refreshRequests(): p_2<Unit> = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).refreshes().map { }

	/**
	 * Drops the value emitted on subscribe and debounces 300 ms on the injected scheduler, so
	 * typing "abc" quickly and pausing yields one "abc" query.
	 */
	override fun queryChanges(): p_2<String> =
		p_2.merge(searchEditText.textChanges().skipInitialValue().filter { searchEditText.hasFocus() }, querySubject)
			.debounce(300L, TimeUnit.MILLISECONDS, scheduler)
			.map { it.toString() }

	/**
	 * The view must be an ImageView, and the bitmap is null when its drawable is not a
	 * BitmapDrawable.
	 */
	override fun podcastClicks(): p_2<PodcastRequest> =
		adapter.getPodcastSelectedSubject().map { (podcast, view) ->
				PodcastRequest(  podcast.id,
					ActivityOptionsCompat.makeSceneTransitionAnimation(
								requireActivity(), view, "transitionThumbnail"
							).toBundle(),
					(view as ImageView).drawable.let { (it as? BitmapDrawable)?.bitmap }
				)
			}


	/**
	 * Logs a click event on each filter-button press before passing it on, and returns a stream
	 * that never emits if the host is not PodcastsActivity.
	 */
	override fun filterApplyRequests(): p_2<Unit> = (activity as? PodcastsActivity)?.filterButtonClicks()?.doOnNext {
		val bundle = Bundle()
		bundle.putString("hp_value", "app/podcast_filters")
		trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
	} ?: p_2.never()

	override fun filterChanges(): p_2<List<Filter>> = filtersSubject

	override fun showFilters(intent: Intent) {
		// Request code 1 must match the check in onActivityResult.
		startActivityForResult(intent, 1)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only successful results with data are parsed, and a null parse emits nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			PodcastFiltersActivity.parseFilters(gson, data)?.let {
				filtersSubject.onNext(it)
			}
		}
	}

	// endregion

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// Logs a screen-view event on every resume, not just the first.
		val bundle = Bundle()
		bundle.putString("hp_value", "app/podcast_list")
		trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
	}

	// region Fragment lifecycle

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.podcasts_fragment, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Must come before attach, because presenter and the other lateinit fields are unset until
		// injection.
		component().inject(this)
		presenter.attach(this)
		setupSearch()
	}

	override fun onDestroyView() {
		// Pairs with attach in onViewCreated, so the presenter never outlives the view it reads
		// from.
		presenter.dispose()
		super.onDestroyView()
	}

	// endregion

	companion object FragmentFactory {
		fun newInstance() = PodcastsFragment()
	}
}
