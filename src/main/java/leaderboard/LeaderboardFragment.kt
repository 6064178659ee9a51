/*
 * Shows a ranked list of users in a RecyclerView with a pinned bar for the signed-in account, and
 * hands user actions to an injected presenter as Observables of Unit. The presenter is attached in
 * onResume and disposed in onPause, and it pushes LeaderBoardViewModel states into render. render
 * switches the progress, retry, error and content views, passes data to the adapter and turns
 * paging on or off through EndlessScrollListener. Injection runs in onCreate, and
 * setupRecyclerView in onViewCreated. Both happen before onResume, so the lateinit listener exists
 * before render or onLoadNextPage use it.
 */
package leaderboard

import app.feedback.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.presentation.view.EndlessScrollListener
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.leaderboard_fragment.*
import app.product2.AppLogger
import app.catalog.LeaderBoard
import app.ui.common.ContentState
import app.ui.common.LoadingState

class LeaderboardFragment : BaseFragment(), LeaderboardView {
    companion object {
        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }

    @Inject lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: LeaderboardPresenter

    private val adapter = LeaderBoardAdapter()
    /**
     * Assigned only inside setupRecyclerView, and only when the recycler already has a layout
     * manager from the inflated layout.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener

    private fun setupRecyclerView() {
        leaderboard_recycler.setHasFixedSize(true)
        leaderboard_recycler.adapter = adapter
        leaderboard_recycler.layoutManager?.let {
            endlessScrollListener = EndlessScrollListener(it)
        }
        leaderboard_recycler.addOnScrollListener(endlessScrollListener)
    }

    private fun renderData(data: LeaderBoard?) {
        data?.apply {
            leaderboard_recycler.visibility = View.VISIBLE
            // Ranks start at 1 and adapter positions at 0, so rank 3 is passed as position 2.
            adapter.setUsers(users.toList(), account.rank - 1)

            // Guests see the sign-up button in place of the current-user bar.
            if (account.isGuest) {
                btnSignUp.visibility = View.VISIBLE
                leaderboard_currentUserLayout.visibility = View.GONE
            } else {
                btnSignUp.visibility = View.GONE
                leaderboard_currentUserLayout.visibility = View.VISIBLE


                currentUserNr.text = account.rank.toString()
                currentUserName.text = "${account.firstName} ${account.lastName}"
                // first() throws NoSuchElementException on an empty string, so both names must be
                // non-empty here.
                currentUserInitialFirst.text = account.firstName.first().toString()
                currentUserInitialLast.text = account.lastName.first().toString()
                currentUserScore.text = account.score.toString()

                currentUserAvatar.apply {

                    // A missing or empty avatar hides the image view. Otherwise Picasso loads the
                    // image asynchronously into it.
                    val avatarUrl = account.avatar.orEmpty()
                    visibility = if (avatarUrl.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        Picasso.get()
                                .load(avatarUrl)
                                .into(this)

                        View.VISIBLE
                    }
                }

                currentUserGlobe.apply {
                    // isPrivate is a nullable Boolean, and comparing with true treats null as
                    // false, so the globe stays hidden.
                    visibility = if (account.isPrivate == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            leaderboard_currentUserContainer.visibility = View.VISIBLE

            if (!account.isGuest) {
                val layoutManager = leaderboard_recycler.layoutManager as LinearLayoutManager

                // Slides the current-user bar out while the user's own row is visible in the list, and back in otherwise.
                adapter.setOnBindChangeListener {
                    // Posting defers the check until after layout, so the visible positions and
                    // the container height match the rows just bound.
                    leaderboard_currentUserContainer.post {
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        val accountRank = account.rank
                        if (accountRank in first..last) {
                            // The bar only starts sliding from rest, so repeated bind callbacks do
                            // not restart it. The hidden offset is the height plus the bottom
                            // margin: for example, 120 plus 16 gives 136, which moves the bar
                            // fully past the screen edge.
                            if (leaderboard_currentUserContainer.translationY == 0f) {
                                leaderboard_currentUserContainer.animate().translationY(leaderboard_currentUserContainer.height.toFloat() + (leaderboard_currentUserContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin).setDuration(300)
                            }
                        } else {
                            // Exact float equality skips a bar that is still mid-animation. It
                            // only slides back once it has reached the hidden offset.
                            if (leaderboard_currentUserContainer.translationY == (leaderboard_currentUserContainer.height.toFloat() + (leaderboard_currentUserContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin) ) {
                                leaderboard_currentUserContainer.animate().translationY(0f).setDuration(300)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.leaderboard_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // This pairs with attach in onResume, so the presenter's subscriptions to this view are
        // rebuilt on every resume.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        // A screen-view event is logged on every resume, not only on first display.
        bundle.putString("hp_value", "app/challenges_leaderboard")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun render(state: LeaderBoardViewModel) {
        AppLogger.logMessage { "Render: $state" }
        setProgressVisible(state.loadingState == LoadingState.LOADING)
        // Every state clears the pull-to-refresh spinner, whatever its loading state.
        setRefreshing(swipeRefreshLayout, false)
        setLoadingState(state.loadingState == LoadingState.RETRY)
        setVisibleState(content, state.contentState == ContentState.CONTENT)
        setScrollVisible(state.contentState == ContentState.ERROR)
        renderData(state.data)
        showError(state.errorMessage)
        showSnackbar(state.snackMessage)
        // clearShowMore resets the listener's paging progress before the enable flag is applied
        // below.
        if (state.clearShowMore) {
            endlessScrollListener.reset()
        }
        adapter.setShowMore(state.enableShowMore)
        endlessScrollListener.setEndlessEnabled(state.enableShowMore)
    }

    override fun onInitialLoad(): Observable<Unit> {
        // Emits a single Unit as soon as it is subscribed, so the presenter receives a load
        // trigger on attach.
        return Observable.just(Unit)
    }

    override fun onRetry(): Observable<Unit> {
        // map with an empty lambda turns each click into Unit to match the view interface.
        return btnErrorRetry.clicks().map {  }
    }

    override fun onRefresh(): Observable<Unit> {
        return swipeRefreshLayout.refreshes().map {  }
    }

    override fun onLoadNextPage(): Observable<Unit> {
        // Page requests come from the scroll listener's subject and only arrive while endless
        // scrolling is enabled by render.
        return endlessScrollListener.loadMoreSubject.map {  }
    }

    override fun onLoginClick(): Observable<Unit> {
        return btnSignUp.clicks().map {  }
    }



}
