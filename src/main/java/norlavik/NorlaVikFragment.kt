/*
 * Shows a screen with two buttons that set the challenge's private setting off or on. Each choice
 * goes as a Boolean through a PublishSubject, which the presenter reads through
 * observePrivateClicks and hands to SetIsPrivateForChallenge. The presenter is attached on every
 * resume and disposed on every pause. It calls render back with each view model, which drives the
 * progress indicator, the visibility of the content frame and the snackbar.
 */
package norlavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.hp.salescentral.R
import app.ui2.BaseFragment
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.feedback.AnalyticsTracker

class NorlaVikFragment : BaseFragment(), NorlaVikView {
    /**
     * A PublishSubject has no replay, so clicks emitted before the presenter subscribes in
     * onResume are never delivered.
     */
    private val clickSubject: PublishSubject<Boolean> = PublishSubject.create()

    @Inject
    lateinit var presenter: NorlaVikPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onResume, or reading the lateinit presenter or trackerHelper
        // throws.
        component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists by now, so requireView in bindClickListeners cannot fail.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // public_button emits false and private_button emits true.
        requireView().findViewById<TextView>(R.id.public_button)
                .setOnClickListener { onDisableClick(it) }

        requireView().findViewById<TextView>(R.id.private_button)
                .setOnClickListener { onEnableClick(it) }
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
        // A screen-view event is logged on every resume, not only when the fragment is first
        // created.
        val bundle = Bundle()
        bundle.putString("hp_value", "app/launchgamification")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
    }

    override fun onPause() {
        super.onPause()
        // The next onResume subscribes through attach again.
        presenter.dispose()
    }

    private fun onDisableClick(view: View) {
        clickSubject.onNext(false)
    }

    private fun onEnableClick(view: View) {
        clickSubject.onNext(true)
    }

    override fun observePrivateClicks(): p_2<Boolean> {
        return clickSubject
                .doOnNext {
                    // Only true clicks (private_button) are tracked, and false passes through
                    // untracked; doOnNext runs once per subscriber for each click.
                    if (it) {
                        val bundle = Bundle()
                        bundle.putString("hp_value", "app/launchgamification_disable")
                        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
                    }
                }
    }

    override fun render(viewModel: NorlaVikViewModel) {
        AppLogger.d { "Render: $viewModel" }

        // Only createLoading sets LOADING, so the next model from the same request hides the
        // progress.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)

        // Every factory model sets CONTENT, so only the default constructor hides this frame.
        requireView().findViewById<FrameLayout>(R.id.content)
                .setVisibleState(viewModel.contentState == ContentState.CONTENT)

        // snackMessage is non-null only in error models from createSnackMessage.
        showSnackbar(viewModel.snackMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.tuto_challenge_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * No arguments are passed; the dependencies come from injection in onCreate.
         */
        fun create(): NorlaVikFragment {
            return NorlaVikFragment()
        }
    }
}
