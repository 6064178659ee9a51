/*
 * Shows one podcast's details and turns user actions into streams of the media id for a presenter.
 * The presenter is attached in onResume and disposed in onPause. While attached, it reads the
 * intent observables and pushes PodcastDetailViewModel states back through render, which switches
 * the progress, content and error views and binds the podcast. The toolbar download action hides
 * itself, shows an animated loader and emits on reloadSubject. That emission feeds intentRefresh
 * and sets pendingTrackClick, so the next bound podcast logs a download click event and resets the
 * menu.
 */
package podcast.detail

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.catalog.Podcast
import app.feedback.AnalyticsTracker
import logging.AppLog
import app.product2.AppLogger
import app.text.getStringArgument
import app.text.getTintedDrawable
import app.text.setCheckedIconDrawable
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.jakewharton.rxbinding3.view.clicks
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as a_2
import kotlinx.android.synthetic.main.podcast_detail_fragment.*

class PodcastDetailFragment : BaseFragment(), PodcastDetailIntents {

    // Set by each refresh from the download action. bindDetail clears it after logging once, so
    // only the first podcast bound afterwards (in a PodcastDetailActivity host) produces the
    // download click event.
    private var pendingTrackClick = false
    // Last state given to setDownloaded. It is kept so updateDownloadMenu can pick the right icon
    // again when the menu is only created later.
    private var downloaded = false

    // Null until onCreateOptionsMenu runs; every use goes through safe calls, so menu updates made
    // before then do nothing.
    private var menu: Menu? = null

    // Filled by component().inject in onCreate, which comes before the onResume that attaches it.
    lateinit var presenter: PodcastDetailPresenter

    //refresh subject
    private val reloadSubject: a_2<Unit> = a_2.create()

    // Filled by the same injection in onCreate; used for the view, play and download click events.
    lateinit var trackerHelper: AnalyticsTracker

    // Read from the arguments that newInstance sets, on first access by an intent or a log event.
    private val mediaId by lazy { getStringArgument(ARGS_MEDIA_ID) }

    companion object {

        private const val ARGS_MEDIA_ID = "args_media_id"

        /**
         * Storing the id in the arguments bundle lets it survive fragment recreation, and mediaId
         * reads it from there.
         */
        fun newInstance(mediaId: String) = PodcastDetailFragment().apply {
            arguments = Bundle().apply { putString(ARGS_MEDIA_ID, mediaId) }
        }
    }

    //region lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podcast_detail_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onResume, where the injected presenter is attached.
        component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        //Bind action bar
        (activity as ABaseActivity).setSupportActionBar(toolbar)
        (activity as ABaseActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.podcast_detail_toolbar, menu)
        this.menu = menu
        this.menu?.apply {

            val loaderItem = findItem(R.id.menu_loader)
            loaderItem?.apply {
                icon = getTintedDrawable(requireContext(), R.drawable.vector_loader_animated, R.color.white)
                val loaderIcon = loaderItem.icon
                if (loaderIcon != null) {
                    try {
                        // mutate() gives this drawable its own state, so starting the animation
                        // does not affect other drawables loaded from the same resource.
                        loaderIcon.mutate()
                        loaderItem.icon = loaderIcon
                        loaderIcon as Animatable
                        loaderIcon.start()
                    } catch (e: IllegalStateException) {
                        AppLog.e("onCreateOptionsMenu: $e")
                    }
                }
                // The loader starts hidden; only onDownloadClicked shows it.
                isVisible = false
            }
        }

        // Applies a download state that setDownloaded may have stored while menu was still null.
        updateDownloadMenu()
    }

    override fun onResume() {
        super.onResume()

        // Attaching on resume and disposing on pause limits intent handling to the time the screen
        // is visible; each attach re-reads intentInitialLoad.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()

        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region presenter functions

    override fun render(viewModel: PodcastDetailViewModel) {

        AppLogger.debugLog { "Render: $viewModel" }

        // A RETRY state does not count as loading, so createRetryLoading hides the progress
        // indicator and shows the error view instead.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setVisibleState(content, viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // Called for every state, including ones without a podcast, so the like spinner always
        // follows showProgressLike.
        bindDetail(viewModel.podcast, viewModel.showProgressLike)

        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    // Emits the id once per subscription, so every attach triggers a load.
    override fun intentInitialLoad() = Observable.just(mediaId)

    override fun intentRefresh(): Observable<String> =
        reloadSubject.map { mediaId }?.doOnNext { pendingTrackClick = true }
            ?: Observable.never()

    override fun intentErrorRetry() = btnErrorRetry.clicks()
        .map { mediaId }

    override fun intentLikePodcast() = textMediaNbLike.clicks().map { mediaId }

    // Logs the play event with the title currently on screen, before the presenter receives the
    // id.
    override fun intentPlayerClicks() = btnPlayerMedia.clicks()
        .map { mediaId }
        .doOnNext { _ ->
            trackerHelper.logEventWithBundle(Bundle().apply {
                putString("hp_value", "app/podcast_played")
                putString("hp_oid", mediaId)
                putString("hp_title", textMediaTitle.text.toString())
            }, "hp_screen_click")
        }
    //endregion

    //region download

    fun setDownloaded(downloaded: Boolean) {
        // Stores the state even when the menu does not exist yet; onCreateOptionsMenu applies it
        // later.
        this.downloaded = downloaded
        updateDownloadMenu()
    }

    private fun onDownloadClicked(item: MenuItem) {
        // Swaps the download action for the spinning loader until the refreshed podcast is bound
        // and updateDownloadMenu swaps them back.
        menu?.findItem(R.id.menu_loader)?.isVisible = true

        item.isVisible = false
        reloadSubject.onNext(Unit)
    }

    private fun updateDownloadMenu() {
        // Set proper icon depends on podcast download state
        menu?.findItem(R.id.menu_loader)?.isVisible = false
        // A downloaded podcast gets the tinted cloud-done icon; otherwise it gets the white
        // download icon. The action is then made visible again.
        menu?.findItem(R.id.action_download)
            ?.apply {
                setCheckedIconDrawable(
                    toChecked = downloaded,
                    drawableChecked = getTintedDrawable(
                        context = requireContext(),
                        drawableRes = R.drawable.ic_action_cloud_done,
                        tintColorRes = R.color.multimedia_niv1
                    ),
                    drawableUnchecked = resources.getDrawable(R.drawable.ic_action_cloud_download_white, requireContext().theme)
                )
                isVisible = true
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> onDownloadClicked(item)
        }

        // Returns the superclass result even after handling the download action.
        return super.onOptionsItemSelected(item)
    }

    private fun bindDetail(podcast: Podcast?, showProgressLike: Boolean?) {
        // A null showProgressLike counts as false, so the like count is shown.
        if (showProgressLike == true) {
            progressLike.visibility = View.VISIBLE
            textMediaNbLike.visibility = View.GONE
        } else {
            progressLike.visibility = View.GONE
            textMediaNbLike.visibility = View.VISIBLE
        }

        // States without a podcast, such as createLoading or createError, stop here after setting
        // the like views.
        if (podcast == null) return

        // Logged on every render that carries a podcast, including renders after a like or a
        // refresh.
        trackerHelper.logEventWithBundle(Bundle().apply {
            putString("hp_value", "app/podcast_details")
            putString("hp_oid", podcast.id)
            putString("hp_title", podcast.title)
        }, "hp_screen_view")

        textMediaTitle.text = podcast.title
        textMediaNbView.text = podcast.viewCount

        if (podcast.isViewed) {
            textMediaNbView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eye_on, 0,0, 0)
        }

        // Date and duration are joined with " - ", for example "12 May - 34:00".
        textMediaDate.text = "${podcast.date} - ${podcast.duration}"
        textMediaNbLike.text = podcast.likeCount

        if (podcast.isLiked) {
            textMediaNbLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_on, 0,0, 0)
        }

        textMediaDescription.text = podcast.description
        textMediaCategory.text = podcast.category

        Picasso.get()
                .load(podcast.pictureUrl)
                .into(imageMedia)

        // Download tracking and menu state apply only when hosted by PodcastDetailActivity; in any
        // other host, pendingTrackClick stays set.
        if ((activity as? PodcastDetailActivity) != null) {
            if (pendingTrackClick) {
                trackerHelper.logEventWithBundle(Bundle().apply {
                    putString("hp_value",
                            if (podcast.isDownload) "app/podcast_downloaded" else "app/podcast_undownloaded"
                    )
                    putString("hp_oid", podcast.id)
                    putString("hp_title", podcast.title)
                }, "hp_screen_click")
                pendingTrackClick = false
            }
            // Also hides the loader and shows the download action again with the new icon.
            setDownloaded(podcast.isDownload)
        }
    }
    //endregion
}
