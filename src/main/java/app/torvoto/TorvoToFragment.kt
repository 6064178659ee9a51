/*
 * Shows the page at the url argument in a WebView and, through `render`, shows a badge snack over
 * the activity's content. `newInstance` stores url and name as arguments, which the lazy
 * properties read back. Injection happens in `onCreate`, before `onResume` uses the tracker and
 * presenter. The presenter is attached in `onResume` and disposed in `onPause`, so a new badge
 * load starts on every resume.
 */
package app.torvoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import app.text.clearWebData
import app.text.getStringArgument
import app.ui2.BaseViewModelFragment
import com.hp.salescentral.R
import io.reactivex.Observable
import javax.inject.Inject

class TorvoToFragment : BaseViewModelFragment(), TorvoToView {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: TorvoToPresenter

    @Inject
    lateinit var snackAwardsHelper: BadgeSnackView

    /**
     * Both values are read from the arguments that `newInstance` sets, on first access.
     */
    private val url: String by lazy { getStringArgument(ARGS_URL) }
    private val name: String by lazy { getStringArgument(ARGS_NAME) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `onResume`, which uses the injected tracker and presenter.
        viewModel.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with `attachView` in `onResume`, so each pause ends the current subscription and
        // the next resume starts a new one.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        // A screen-view event with a fixed `hp_value` is logged on every resume, not only on first
        // display.
        val bundle = Bundle().apply { putString("hp_value", "app/heading_detail") }
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpWebView()
    }

    override fun render(viewModel: TorvoToViewModel) {
        // When no activity is available, the view model is dropped and no snack is shown.
        getLifecycleActivity()?.let {
            snackAwardsHelper.showSnack(
                viewModel.data,
                it.findViewById(android.R.id.content)
            )
        }
    }


    private fun setUpWebView() {
        // Headin Detail web view initialization

        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // JavaScript and DOM storage are enabled before `loadUrl` below, so the page gets them
        // from its first load.
        requireView().findViewById<WebView>(R.id.web_view_heading_detail).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_view_heading_detail).settings.domStorageEnabled = true

        context.clearWebData()

        requireView().findViewById<WebView>(R.id.web_view_heading_detail).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Checking the fragment's view first keeps `requireView` from throwing when
                // progress arrives after the view is destroyed; the bar hides only at 100.
                if (this@TorvoToFragment.view?.findViewById<ContentLoadingProgressBar>(R.id.progress_bar) != null && newProgress == 100) {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progress_bar).visibility = View.GONE
                }
            }
        }

        // `HeadingWebViewClient` overrides nothing, but setting any `WebViewClient` makes links
        // open inside this WebView instead of an external browser.
        requireView().findViewById<WebView>(R.id.web_view_heading_detail).webViewClient = HeadingWebViewClient()
        // A url of `a/b` is loaded as `a/b?os=android`.
        requireView().findViewById<WebView>(R.id.web_view_heading_detail).loadUrl(
            "$url?os=android"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.heading_detail_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun observeName(): Observable<String> {
        return Observable.just(name)
    }

    class HeadingWebViewClient : WebViewClient()

    companion object {

        private const val ARGS_URL = "args_url"
        private const val ARGS_NAME = "args_name"

        /**
         * Creates the fragment with url and name in its arguments, where the lazy properties find
         * them.
         */
        fun newInstance(url: String, name: String): TorvoToFragment {

            return TorvoToFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_URL, url)
                    putString(ARGS_NAME, name)
                }
            }
        }

    }

}
