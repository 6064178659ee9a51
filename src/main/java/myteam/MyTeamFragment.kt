/*
 * Shows the user's team as a four-column badge grid and links it to a presenter through
 * MyTeamView. The presenter is attached in onResume and detached in onPause, so it only exists
 * between those two calls. The fragment offers the presenter streams for the first load,
 * retry-button taps, swipe refreshes and adapter retry taps. It draws each MyTeamViewModel passed
 * to render by switching progress, retry, content and error views and handing team data to the
 * adapter.
 */
package myteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.MyTeam
import app.product2.AppLogger
import app.ui.BadgeDetailDialogFragment
import app.ui.BadgeListAdapter
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.my_team_fragment.*

class MyTeamFragment : BadgeDetailDialogFragment(), MyTeamView {

    // Injected in onCreate.
    lateinit var presenter: MyTeamPresenter

    // PublishSubject hands retry taps only to a presenter that is subscribed at the time, so a
    // presenter attached later, such as after an onPause/onResume cycle, gets no earlier tap.
    private val retrySubject = PublishSubject.create<Unit>()
    // Lazy creation delays building the adapter until setupRecyclerView uses it. Its retry
    // callback feeds retrySubject, so adapter retry taps reach the presenter through retrySignals.
    private val adapter: BadgeListAdapter by lazy {
        val adapter = BadgeListAdapter(
            { item -> showBadgeDetail(item) },
            { retrySubject.onNext(Unit) },
            true
        )
        adapter
    }

    companion object {
        fun newInstance(): MyTeamFragment {
            val fragment = MyTeamFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must assign presenter, because onResume uses it and a lateinit read before
        // assignment throws.
        viewModel.inject(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recycler_view_my_team.setHasFixedSize(true)

        // With four spans, position 0 takes 4 (a full row) and every later item takes 1, so items
        // 1 to 4 share the second row.
        val layoutManager = GridLayoutManager(context, 4)
        // The first item spans the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) 4 else 1
        }

        recycler_view_my_team.layoutManager = layoutManager
        recycler_view_my_team.adapter = adapter
    }

    // Emits a single Unit and completes, so each subscription asks for exactly one load.
    override fun loadRequests(): Observable<Unit> = Observable.just(Unit)

    override fun retryClicks(): Observable<Unit> = btnErrorRetry.clicks().map { Unit }

    override fun refreshRequests(): Observable<Unit> = swipeRefreshLayout.refreshes().map { Unit }

    override fun retrySignals(): Observable<Unit> = retrySubject

    override fun render(viewModel: MyTeamViewModel) {
        AppLogger.logMessage { "Render: " + viewModel }

        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // Every render stops the pull-to-refresh spinner, whichever state arrives.
        swipeRefreshLayout.setRefreshingState(false)
        // Only a RETRY state turns the retry view on; LOADING and NONE turn it off.
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        content.setVisibleState(viewModel.contentState == ContentState.CONTENT)
        // The scroll view is shown only for the ERROR content state.
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        renderTeam(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_team_fragment, container, false)
    }

    private fun renderTeam(team: MyTeam?) {
        // States without data, such as loading or error, leave the grid showing the previous team.
        if (team != null) {
            adapter.updateData(team.badges.toList(), team.teamName, team.score, team.userTeams)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
