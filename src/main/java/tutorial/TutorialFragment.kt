/*
 * Shows a three-page tutorial in a pager and logs each page shown to analytics. Button taps travel
 * from the pager adapter into two subjects. The presenter subscribes to those subjects in onResume
 * and is disposed in onPause. A push choice on the first page comes back as a view model with
 * data, and render then moves the pager forward one page. Next on the last page goes to the
 * presenter, which opens login instead.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.view.NonSwipeableViewPager
import io.reactivex.Observable as p_2
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject as a_2

class TutorialFragment : BaseFragment(), TutorialView {

    @Inject
    lateinit var presenter: TutorialPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Receives the NOTIFICATION page's allow (true) or skip (false) choice from the adapter. As a
     * PublishSubject it drops values sent while the presenter is not subscribed, such as between
     * onPause and onResume.
     */
    private val enablePushSubject = a_2.create<Boolean>()
    /**
     * Fires only when next is pressed on the last page; see setupPager.
     */
    private val nextSubject = a_2.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Attaching here and disposing in onPause means the subjects are listened to only while
        // the fragment is resumed.
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    override fun render(viewModel: TutorialViewModel) {
        AppLogger.log { "Render: $viewModel" }

        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setVisibleState(requireView().findViewById<FrameLayout>(R.id.content), viewModel.contentState == ContentState.CONTENT)

        // data is non-null only in the view model built after enabling or disabling push succeeds,
        // so that result turns the pager from NOTIFICATION to the next page. Loading and error
        // states leave the pager in place.
        handleNextEvent(viewModel.data)
        showSnackbar(viewModel.snackMessage)
    }

    private fun setupPager() {
        val pages = listOf(TutorialPage.NOTIFICATION,
                TutorialPage.IMPROVEMENT,
                TutorialPage.ACCOUNT)

        // With three pages, currentItem 2 gives 3 == 2 + 1 and emits next; at currentItem 1 it
        // advances to 2.
        requireView().findViewById<NonSwipeableViewPager>(R.id.pager).run {
            // On the last page "next" goes on to login, otherwise it moves to the following page
            adapter = TutorialPagerAdapter(requireContext(), pages, { if (pages.size == currentItem + 1) nextSubject.onNext(Unit) else advancePage() }, enablePushSubject)

            // The change listener is added afterwards, so the first page is logged here.
            trackPage(pages[0])
            trackerHelper.setUserProperty("user_catalogue", "en-us")
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    trackPage(pages[position])
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

    }

    private fun trackPage(page: TutorialPage) {
        // Exhaustive over TutorialPage, so a new page constant needs its own analytics value here.
        val pageValue = when (page) {
            TutorialPage.NOTIFICATION -> "launchnotif"
            TutorialPage.IMPROVEMENT -> "launchimprov"
            TutorialPage.ACCOUNT -> "launchaccount"
        }

        if (pageValue.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("hp_value", "app/$pageValue")
            trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        }
    }

    /**
     * Each false value logs a disable click event before reaching the presenter; true values pass
     * through unlogged.
     */
    override fun intentSetEnablePush(): p_2<Boolean> = enablePushSubject.doOnNext {
        if (!it) {
            val bundle = Bundle()
            bundle.putString("hp_value", "app/launchnotif_disable")
            trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        }
    }

    override fun nextClicks(): p_2<Unit> = nextSubject

    /**
     * Moves one page forward. Called after a successful push choice, and by next on pages before
     * the last.
     */
    private fun advancePage() {
        requireView().findViewById<NonSwipeableViewPager>(R.id.pager).run {
            currentItem += 1
        }
    }

    private fun handleNextEvent(data: Unit?) {
        if (data != null) {
            advancePage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.tuto_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create() = TutorialFragment()
    }
}
