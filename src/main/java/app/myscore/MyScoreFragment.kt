/*
 * Shows the signed-in account's name, points, avatar and badges in a grid, and hands user events
 * to MyScorePresenter as Rx streams: screen start, retry clicks, pull-to-refresh and leaderboard
 * taps. The presenter is attached in onResume and disposed in onPause, so its subscriptions live
 * only while the fragment is resumed. Each resume attaches again, which re-runs the login check
 * and the load. Injection in onCreate has to come before onResume, because that is where the
 * presenter and tracker are first used. The presenter answers through render, which sets
 * visibility from the view model's states and passes the data to the adapter.
 */
package app.myscore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.MyScore
import app.feedback.AnalyticsTracker
import app.ui.BadgeDetailDialogFragment
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.my_score_fragment.*

class MyScoreFragment : BadgeDetailDialogFragment(),
    MyScoreView {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: MyScorePresenter

    // The adapter's leaderboard listener pushes into this subject, and the presenter reads it
    // through leaderboardClicks. A PublishSubject does not buffer, so a tap made while nothing is
    // subscribed is lost.
    private val leaderboardSubject: PublishSubject<Unit> = PublishSubject.create()

    // The adapter is created on first access in setupRecyclerView, after injection, and the
    // fragment keeps it when its view is recreated.
    private val adapter: app.ui.BadgeListAdapter by lazy {
        app.ui.BadgeListAdapter(
            badgeClickListener = {
                trackerHelper.logEventWithBundle(Bundle().apply {
                    putString("hp_value", "app/challenges_detail") }, "hp_screen_click")
                showBadgeDetail(it)
            },
            leaderBoardClickListener = {
                trackerHelper.logEventWithBundle(Bundle().apply {
                        putString("hp_value", "app/challenges_leaderboard") }, "hp_screen_click")
                leaderboardSubject.onNext(Unit)
            })
    }

    private fun showScore(score: MyScore?) {
        // A null score, as in a loading or error view model, leaves the list as it was rather than
        // clearing it.
        val data = score ?: return
        val data2 = data.badges
        // First and last name joined by one space, e.g. "Ada" and "Lovelace" give "Ada Lovelace".
        val title = "${data.account.firstName} ${data.account.lastName}"
        adapter.updateData(data2.toList(), title,
            points = data.account.score,
            imageUrl = data.account.avatar)
    }

    private fun setupRecyclerView() {
        myscore_score_list.setHasFixedSize(true)
        val spanCount = 3
        // The first position is a full-width header. With 3 spans, position 0 takes 3 spans and
        // every later badge takes 1, so badges sit three to a row.
        val layoutManager = GridLayoutManager(context, spanCount).apply {
            // The first item spans the whole row, the others take one column each
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
            }
        }
        myscore_score_list.layoutManager = layoutManager
        myscore_score_list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onPause() {
        super.onPause()
        // Ends the subscriptions made in attach. The next onResume builds them again.
        presenter.dispose()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the list view be released, while the fragment still holds the
        // lazy adapter.
        myscore_score_list.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackerHelper.logEventWithBundle(Bundle().apply {
                putString("hp_value", "app/challenges") }, "hp_screen_view")
        presenter.attach(this)
    }

    // This emits once for each subscription, so every attach triggers exactly one login check and
    // load.
    override fun screenStarted(): p_2<Unit> = p_2.just(Unit)

    override fun errorRetryClicks(): p_2<Unit> {
        return btnErrorRetry.clicks().map { Unit }
    }

    override fun refreshes(): p_2<Unit> {
        return swipeRefreshLayout.refreshes().map { Unit }
    }

    override fun render(viewModel: MyScoreViewModel) {
        app.product2.AppLogger.logMessage { "Render: $viewModel" }

        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // The pull-to-refresh spinner is cleared on every render, whatever the state.
        swipeRefreshLayout.setRefreshingState(false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(content, viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // The data, error and snackbar parts are applied on every render, and a null score is
        // ignored.
        showScore(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    override fun leaderboardClicks(): p_2<Unit> {
        return leaderboardSubject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_score_fragment, container,false)
    }

    companion object {

        fun newInstance(): MyScoreFragment {
            return MyScoreFragment()
        }
    }
}
