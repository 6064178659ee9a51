/*
 * Shows a tabbed pager of latest supply updates and turns taps on them into downloads or opened
 * links, driven by SupplyPresenter. Once the view exists, the pager and tabs are built, and then
 * the fragment binds itself as the presenter's view. It supplies a one-shot load trigger and a
 * stream of download requests, and the presenter answers with view models passed to render. Render
 * updates progress, pager contents, section visibility, file opening and snackbars. The presenter
 * is disposed together with the view.
 */
package com.fenbenor.presentation.scenes.supplies.latestUpdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.catalog.SupplyLatestUpdate
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.feedback.AnalyticsTracker
import io.reactivex.Observable as p_2
import app.ids.ResourceIds
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject as a_2
import app.product2.AppLogger
import app.supply.LatestUpdatesAdapter
import app.supply.SupplyPresenter
import app.supply.SupplyView
import app.supply.SupplyViewModel
import text.openFile
import text.openUrl
import app.ui2.BaseFragment

class LatestUpdateFragment : BaseFragment(), SupplyView {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker
    @Inject
    lateinit var presenter: SupplyPresenter

    private lateinit var adapter: LatestUpdatesAdapter
    private var isFetching = false
    /**
     * Document taps as (url, text) pairs. As an RxJava PublishSubject it delivers only to current
     * subscribers, so taps made before the presenter subscribes are dropped.
     */
    private val dataSubject: a_2<Pair<String, String>> = a_2.create()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.supply_last_update_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        // Bound after setupViewPager so the adapter exists before render calls showItems.
        presenter.bind(this)
    }

    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        adapter = LatestUpdatesAdapter(fragmentManager) { item ->
            trackerHelper.logEventWithParams(EVENT_SLASH_TAPPED, mapOf(
                    NEWS_NAME to item.text
            ))
            // Documents are passed on as download requests, other links are opened directly
            when {
                // The check is case-sensitive and looks at the end of the whole URL, so a link
                // ending in .PDF or .pdf?x=1 goes to openUrl instead.
                item.url.endsWith(".pdf") || item.url.endsWith(".ppt") || item.url.endsWith(".pptx") -> {
                    dataSubject.onNext(Pair(item.url, item.text))
                }
                else -> openUrl(context, item.url)
            }
        }

        requireView().findViewById<ViewPager>(ResourceIds.latestUpdatesPager).apply {
            adapter = this@LatestUpdateFragment.adapter
        }

        requireView().findViewById<TabLayout>(ResourceIds.latestUpdatesTabs).apply {
            // Tabs are built from the pager's adapter, so their count follows the adapter's items.
            setupWithViewPager(requireView().findViewById<ViewPager>(ResourceIds.latestUpdatesPager))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                // Only this of the three callbacks logs; the title is looked up in the adapter's
                // current list by tab.position, so that list must match the tabs.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        trackerHelper.logEventWithParams(EVENT_SLASH_VIEWED, mapOf(
                                NEWS_NAME to this@LatestUpdateFragment.adapter.getLatestUpdates()[tab.position].text
                        ))
                    }
                }

            })
        }

        // Sizes the section from whatever the adapter holds now; with zero items it stays GONE
        // until render delivers data.
        updateSectionVisibility(adapter.getCount())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.dispose()
    }

    /**
     * Emits a single Unit and completes, so each subscription asks for exactly one load.
     */
    override fun loadTrigger(): p_2<Unit> = p_2.just(Unit)

    override fun downloadRequests(): p_2<Pair<String, String>> {
        return dataSubject
    }

    override fun render(viewModel: SupplyViewModel) {
        AppLogger.log { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        isFetching = viewModel.locked
        showItems(viewModel.contentData)
        // A file is opened only when content is present and documentName is non-empty.
        if (viewModel.contentState == ContentState.CONTENT && viewModel.documentName.isNotEmpty()) {
            openFile(context, viewModel.documentName)
        }
        showSnackbar(viewModel.snackMessage)

    }

    private fun showItems(latestUpdates: List<SupplyLatestUpdate>) {
        adapter.setLatestUpdates(latestUpdates)
        updateSectionVisibility(latestUpdates.size)
    }

    /**
     * Hides the whole section when there is nothing to show: size 0 gives GONE and 3 gives
     * VISIBLE. When there is no view, view is null and nothing happens.
     */
    private fun updateSectionVisibility(size: Int) {
        view?.findViewById<ConstraintLayout>(ResourceIds.latestUpdatesSection)?.apply {
            visibility = if (size == 0) View.GONE else View.VISIBLE
        }
    }

    companion object {

        private const val NEWS_NAME = "news_name"
        private const val EVENT_SLASH_TAPPED = "news_slash_tapped"
        private const val EVENT_SLASH_VIEWED = "news_slash_viewed"
    }
}
