/*
 * Hosts the favorites grid and implements FavoritesProductsApi for the presenter. The presenter is
 * attached in onResume and disposed in onPause, so view intents flow only while the fragment is
 * resumed, and each resume triggers a fresh load through observeFavorites. render applies a whole
 * view model at once: it toggles the progress, refresh, retry, content and error views, then
 * pushes the data, error and snackbar text. Taps from the adapter become open-product requests
 * that carry a transition bundle and the thumbnail bitmap.
 */
package favorites

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Product
import app.ids.ResourceIds
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.Observable

class FavoritesProductsFragment : BaseFragment(), FavoritesProductsApi {

    companion object {

        fun newInstance() = FavoritesProductsFragment()
    }

    /**
     * Set by injection in onCreate, and it must be assigned before onResume calls attach.
     */
    lateinit var presenter: FavoritesPresenter

    private val adapter = FavoritesProductAdapter()

    /**
     * A null list leaves the previous products on screen, while a new list resets the scroll to
     * the top.
     */
    private fun showProducts(products: List<Product>?) {
        products?.let {
            requireView().findViewById<RecyclerView>(ResourceIds.favoritesRecyclerView).visibility = View.VISIBLE
            adapter.setProducts(it.toList())
            requireView().findViewById<RecyclerView>(ResourceIds.favoritesRecyclerView).scrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favorites_products_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lays out a two-column grid, and the fixed-size flag tells the RecyclerView that adapter
        // changes do not alter its own size.
        requireView().findViewById<RecyclerView>(ResourceIds.favoritesRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ResourceIds.favoritesRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ResourceIds.favoritesRecyclerView).layoutManager = GridLayoutManager(context, 2)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    override fun render(viewModel: FavoritesProductsViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)
        // The swipe spinner is cleared on every render, whichever state arrives.
        setRefreshingState(swipeRefreshLayout, false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)

        val contentView = requireView().findViewById<FrameLayout>(ResourceIds.content)
        setVisibleState(contentView, viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        showProducts(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    /**
     * Emits once per attach, so each resume reloads the list.
     */
    override fun observeFavorites(): Observable<Unit> = Observable.just(Unit)

    override fun observeOpenProduct(): Observable<FavoritesProductsApi.OpenProductData> {
        // Side effects run inside map. Each tap shows progress and builds a scene transition that
        // shares the tapped image under the name transitionThumbnail. The bitmap is null when the
        // image has no drawable.
        return adapter.intentSubject.map { m ->
            setProgressVisible(true)
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), m.second, "transitionThumbnail").toBundle()
            val bitmap: Bitmap? = (m.second as LoadingImageFrameLayout).drawable?.bitmap
            FavoritesProductsApi.OpenProductData(m.first, bundle, bitmap)
        }
    }

    /**
     * Each click on the retry button becomes one Unit.
     */
    override fun observeLoadingState(): Observable<Unit> = requireView().findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map { Unit }

    override fun observeSnackMessages(): Observable<Unit> = requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).refreshes().map { Unit }
}
