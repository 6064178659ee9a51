/*
 * Shows the user's downloaded products and podcasts in a list with swipe-to-delete, and turns
 * taps, swipes, pull-to-refresh and retry clicks into Rx streams for DownloadedFilesPresenter. The
 * presenter is attached in onResume and disposed in onPause, so it is only connected while the
 * screen is in the foreground. render takes a DownloadedFilesViewModel and re-applies every
 * visibility flag from it, then hands any data to the adapter. Views are found through
 * getCachedView, and that cache is cleared in onDestroyView.
 */
package app.downloads

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Podcast
import app.catalog.Product
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.presentation.view.BetterSwipeToRefresh
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.Observable
import javax.inject.Inject

class DownloadedFilesFragment : BaseFragment(), DownloadedFilesView {

  @Inject lateinit var trackerHelper: AnalyticsTracker
  @Inject lateinit var presenter: DownloadedFilesPresenter

  /**
   * The adapter is built on first use. The callback can refer to adapter only because it runs
   * after the lazy value exists. It shows the empty-state image when hasData is true and there are
   * no products, or when hasData is false and there are no podcasts, and hides it otherwise. For
   * example, hasData=true with three products hides it.
   */
  private val adapter: DownloadedItemsAdapter by lazy {
    val onDataChange: (hasData: Boolean) -> Unit = { hasData ->
      if (adapter.getProducts().isEmpty() && hasData) {
        (getCachedView(ResourceIds.emptyStateImage) as ImageView).visibility = View.VISIBLE
      } else if (adapter.getPodcasts().isEmpty() && !hasData) {
        (getCachedView(ResourceIds.emptyStateImage) as ImageView).visibility = View.VISIBLE
      } else {
        (getCachedView(ResourceIds.emptyStateImage) as ImageView).visibility = View.GONE
      }
    }
    DownloadedItemsAdapter(onDataChange)
  }

  /**
   * Each tap first shows progress. It then builds a shared-element transition bundle named
   * transitionThumbnail from the tapped view, plus that view's bitmap, which is null when there is
   * no drawable. brand!! throws if the product has no brand.
   */
  override fun productClicks(): Observable<NavigationEvent> =
    adapter
      .productIntents
      .map { product ->
        setProgressVisible(true)
        val bm = (product.second as LoadingImageFrameLayout).drawable?.bitmap
        val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), product.second, "transitionThumbnail").toBundle()
        return@map NavigationEvent(product.first.brand!!, product.first.id, false, bundle, bm)
      }


  override fun logoutRequests(): Observable<Unit> = Observable.just(Unit)

  override fun clearViewCache() {
    viewCache.clear()
  }

  // Finds a view of the fragment's layout by id and remembers it until the cache is cleared
  override fun getCachedView(id: Int): View? {
    var cached = viewCache[id]
    if (cached == null) {
      // A miss returns null without caching anything, either before the view exists or when the id
      // is absent, so a later call can still find the view.
      cached = view?.findViewById<View>(id) ?: return null
      viewCache[id] = cached
    }
    return cached
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen before onResume, which uses the lateinit tracker and presenter.
    component().inject(this)
  }

  override fun onPause() {
    super.onPause()
    presenter.dispose()
  }

  override fun onResume() {
    super.onResume()
    // A screen-view event is logged on every resume, not just the first one.
    trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/downloadeditems") }, "hp_screen_view")
    presenter.attach(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This has to run after the view exists, because getCachedView reads the fragment's view.
    setupRecyclerView()
  }

  override fun retryRequests(): Observable<Unit> = (getCachedView(ResourceIds.btnErrorRetry) as TextView).clicks().map { Unit }

    /**
     * Null data leaves the list untouched. toMutableList copies the lists, so adapter removals
     * never touch the view model's lists. Every bind scrolls back to the top. The empty-state
     * image is only shown here, never hidden.
     */
    private fun bindData(data: DownloadedFilesViewModel.DownloadedFilesData?) {
      data?.let {
        adapter.setProducts(data.downloadedProducts.toMutableList())
        adapter.setPodcasts(data.downloadedPodcasts.toMutableList())
        (getCachedView(ResourceIds.recyclerViewDownloadedFiles) as RecyclerView).scrollToPosition(0)
        if (adapter.getProducts().isEmpty()) {
          (getCachedView(ResourceIds.emptyStateImage) as ImageView).visibility = View.VISIBLE
        }
      }
    }

  override fun refreshRequests(): Observable<Unit> =
    (getCachedView(ResourceIds.swipeRefreshLayout) as BetterSwipeToRefresh).refreshes().map { Unit }

    /**
     * The adapter and swipe-to-delete are attached to the same RecyclerView instance.
     */
    private fun setupRecyclerView() {
      (getCachedView(ResourceIds.recyclerViewDownloadedFiles) as RecyclerView).setHasFixedSize(true)
      (getCachedView(ResourceIds.recyclerViewDownloadedFiles) as RecyclerView).adapter = adapter
      adapter.attachSwipeToDelete(getCachedView(ResourceIds.recyclerViewDownloadedFiles) as RecyclerView)
    }

  /**
   * Each flag is derived again on every call. With createLoading, for example, progress and
   * content are visible and the error scroll area is hidden.
   */
  override fun render(viewModel: DownloadedFilesViewModel) {
    AppLogger.log { "Render: $viewModel" }
    setProgressVisible(viewModel.loadingState == LoadingState.LOADING)

    // The pull-to-refresh spinner is stopped on every render, whatever the state.
    setRefreshingState(getCachedView(ResourceIds.swipeRefreshLayout) as BetterSwipeToRefresh, false)

    setLoadingState(viewModel.loadingState == LoadingState.RETRY)

    setVisibleState(getCachedView(ResourceIds.content) as FrameLayout, viewModel.contentState == ContentState.CONTENT)

    setScrollVisible(viewModel.contentState == ContentState.ERROR)
    bindData(viewModel.data)

    showError(viewModel.errorMessage)

    showSnackbar(viewModel.snackMessage)
  }

  /**
   * Each signal is an index into the product list. The product is read before removeItem, so the
   * emitted Product is the one removed. An index past the end throws.
   */
  override fun deleteProductRequests(): Observable<Product> =
    adapter.productDeleteSignals
      .map {
        adapter.getProducts()[it].also { _ ->
          adapter.removeItem(it)
        }
      }
      .doOnNext {
        trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/downloadeditems_delete") }, "hp_screen_click")
      }

  /**
   * This mirrors deleteProductRequests, but the index is looked up in the podcast list before the
   * same removeItem call.
   */
  override fun deletePodcastRequests(): Observable<Podcast> {
    return adapter.podcastDeleteSignals
      .map { it ->
        adapter.getPodcasts()[it].also { _ ->
          adapter.removeItem(it)
        }
      }
      .doOnNext {
        trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/downloadeditems_delete") }, "hp_screen_click")
      }
  }

  override fun podcastClicks(): Observable<PodcastRequest>  {
    return adapter.podcastIntents.map { podcast ->
      val transitionObject = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), podcast.second, "transitionThumbnail").toBundle()
      // The as? cast yields a null bitmap when the drawable is not a BitmapDrawable. Unlike
      // productClicks, no progress is shown here.
      val drawableImage = (podcast.second as ImageView).drawable as? BitmapDrawable
      PodcastRequest(podcast.first.id, transitionObject, drawableImage?.bitmap)
    }
  }

  companion object {
    fun newInstance() = DownloadedFilesFragment()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment framework adds the view to the container itself.
    return inflater.inflate(R.layout.downloaded_files_fragment, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the cache stops views from the destroyed layout being returned after the view is
    // recreated.
    clearViewCache()
  }
}
