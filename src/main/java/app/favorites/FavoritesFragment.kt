/*
 * Shows the favorites screen and connects it to the presenter: render maps each FavoritesState
 * onto the progress, retry, content, error, list, notification and message views, and the trigger
 * and click properties hand the presenter Observables from the retry button, swipe refresh and the
 * adapter's subjects. The presenter is attached in onResume and disposed in onPause, so it is
 * bound only while the fragment is resumed, after the view exists.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Category
import app.catalog.Favorites
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import io.reactivex.Observable as p_2
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class FavoritesFragment : BaseFragment(), FavoritesView {

    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var presenter: FavoritesPresenter

    /**
     * The adapter lives as long as the fragment, so its subjects and items outlast a recreated
     * view and are set on each new RecyclerView in onViewCreated.
     */
    private val favoritesAdapter: FavoritesAdapter = FavoritesAdapter()

    companion object {

        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any read of trackerHelper or presenter; an earlier read throws
        // UninitializedPropertyAccessException.
        component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        val params: Bundle = Bundle()

        params.putString(
            "hp_value",
            "app/homepage"
        )
        // A screen-view event is logged on every resume, before the presenter is attached.
        trackerHelper.logEventWithBundle(params, "hp_screen_view")

        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val favoritesProductsList = requireView().findViewById<RecyclerView>(R.id.certificatesProductsList)
        favoritesProductsList.setHasFixedSize(true)
        favoritesProductsList.adapter = favoritesAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.favorites_fragment, container, false)
    }

    override fun render(viewState: FavoritesState) {
        AppLogger.logMessage { "Render: $viewState" }

        setProgressVisible(
            viewState.loadingState == LoadingState.LOADING
        )
        val swipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The swipe spinner is stopped on every render, whatever the state.
        setRefreshingState(
            swipeRefreshLayout,
            false
        )
        setLoadingState(
            viewState.loadingState == LoadingState.RETRY
        )
        val content =
            requireView().findViewById<FrameLayout>(R.id.content)
        // Content is visible only for ContentState.CONTENT, while ERROR drives setScrollVisible
        // instead.
        setVisibleState(
            content,
            viewState.contentState == ContentState.CONTENT
        )
        setScrollVisible(
            viewState.contentState == ContentState.ERROR
        )
        // Render favorites
        renderFavorites(viewState.favoritesProduct, viewState.favoritesSupplies)


        // Show notifications
        viewState.notificationNumber?.let {
            // The cast throws ClassCastException if the host activity is not an ABaseActivity.
            val notificationValue = it

            (activity as ABaseActivity).updateNotificationNumber(notificationValue)
        }

        // show error

        showError(viewState.errorMessage)

        showSnackbar(viewState.snackMessage)
    }


    private fun renderFavorites(favorites: Favorites?, supplies: List<AssetDocument>) {

        // A null favorites leaves the list as it was and only stores supplies; otherwise items are
        // replaced and the list scrolls back to position 0, the header.
        if (favorites != null) {
            val recycler = requireView().findViewById<RecyclerView>(R.id.certificatesProductsList)
            recycler.visibility = View.VISIBLE
            favoritesAdapter.updateItems(favorites.categories, favorites.products, supplies)
            recycler.scrollToPosition(0)
        } else {
            favoritesAdapter.setSupplies(supplies)
        }
    }

    /**
     * Emits one Unit and completes for each subscriber.
     */
    override val backTrigger: p_2<Unit> get() = p_2.just(Unit)

    /**
     * Emits on clicks of the error retry button; each read builds a new Observable and needs the
     * view, since requireView throws before onCreateView or after onDestroyView.
     */
    override val refreshTrigger: p_2<Unit> get() {
        val retryButton: TextView = requireView().findViewById(R.id.btnErrorRetry) as TextView
        return retryButton.clicks().map { Unit }
    }

    /**
     * Emits on swipe-to-refresh gestures of the SwipeRefreshLayout.
     */
    override val retryTrigger: p_2<Unit> get() {
        val refreshLayout: SwipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        return refreshLayout.refreshes().map { Unit }
    }

    /**
     * Emits on header taps while at least one product is bound, through the adapter's bestDeal
     * subject.
     */
    override val backClicks: p_2<Unit> get() {
        return favoritesAdapter.bestDeal
    }

    override val supplyClicks: p_2<List<AssetDocument>> get() {
        return favoritesAdapter.fetchCartContent
    }

    override val categoryClicks: p_2<Category> get() {
        return favoritesAdapter.findAccountId
    }
}
