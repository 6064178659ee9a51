/*
 * Shows podcast downloads in a swipe-refresh list. The presenter is injected in onCreate, attached
 * on every resume, and has its subscriptions disposed on every pause. The presenter subscribes to
 * the event streams offered here (an initial load, retry clicks, swipe refreshes and row taps) and
 * calls render with each model, which drives the progress, visibility and list contents.
 */
package app.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Podcast
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import io.reactivex.Observable as p_2
import javax.inject.Inject
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks

class PodcastDownloadsFragment : BaseFragment(), PodcastDownloadView {

    companion object {
        fun newInstance(): PodcastDownloadsFragment {
            return PodcastDownloadsFragment()
        }
    }

    @Inject
    lateinit var presenter: PodcastDownloadPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Created once per fragment, so it keeps its items when the view is recreated; setupRecycler
     * attaches it to each new view.
     */
    private val adapter = PodcastAdapter()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.podcast_download_fragment, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume, because presenter and trackerHelper are lateinit and throw if
        // read before injection.
        component().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions so that the attach in the next onResume does not
        // stack a second set on this view.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString("hp_value", "app/podcast_downloads_list")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")

        // attach30 forwards to attach, which reaches whichever entry point the presenter
        // overrides.
        presenter.attach30(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }

    /**
     * Emits once on subscription, so each attach starts a fresh load.
     */
    override fun loadEvents(): p_2<Unit> = p_2.just(Unit)

    override fun retryEvents(): p_2<Unit> =
            requireView().findViewById<TextView>(R.id.btnErrorRetry)
                    .clicks().map { }

    override fun refreshEvents(): p_2<Unit> =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    .refreshes().map { }

    override fun snackMessages(): p_2<String> = adapter.intentPodcastSelected.map {
        it.id
    }

    override fun render(viewModel: PodcastDownloadViewModel) {
        AppLogger.log { "Render: $viewModel" }

        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // The swipe spinner is switched off on every render, whatever the state.
        setRefreshingState(
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout), false
        )
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        // The content frame shows only for CONTENT; ERROR instead makes the scroll container
        // visible.
        setVisibleState(
                requireView().findViewById<FrameLayout>(R.id.content), viewModel.contentState == ContentState.CONTENT
        )
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        showItems(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvDownloads).let {
            it.adapter = adapter
        }
    }

    /**
     * A null list leaves the current rows as they are; a non-null list, even an empty one,
     * replaces them and shows the list, and an empty list shows the placeholder row.
     */
    private fun showItems(items: List<Podcast>?) {
        items?.let {
            adapter.setItems(it)
            requireView().findViewById<RecyclerView>(R.id.rvDownloads).visibility = RecyclerView.VISIBLE
        }
    }
}
