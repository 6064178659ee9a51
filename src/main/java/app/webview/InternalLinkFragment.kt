/*
 * Shows a single URL inside a WebView. newInstance stores the URL in the arguments bundle. The
 * fragment reads it lazily when setupWebView runs from onViewCreated. The WebView gets JavaScript
 * and DOM storage turned on, and a progress bar stays visible until the chrome client reports full
 * progress.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.hp.salescentral.R
import kotlinx.android.synthetic.main.internal_link_fragment.*
import app.text.getStringArgument
import app.ui2.BaseViewModelFragment

class InternalLinkFragment : BaseViewModelFragment() {

    companion object {

        fun newInstance(url: String): InternalLinkFragment {
            return InternalLinkFragment().apply {
                this.arguments = Bundle().apply {
                    putString(ARGS_URL, url)
                }
            }
        }

        private const val ARGS_URL = "args_url"
    }

    /**
     * Being lazy, the argument is read only on first use, inside setupWebView, by which point the
     * fragment's arguments are set.
     */
    private val urlArgument: String by lazy {
        getStringArgument(ARGS_URL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.internal_link_fragment, container, false)
    }

    private fun getUrl(): String {
        return urlArgument
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Hide the progress bar once the page has fully loaded
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {

                // Only an exact 100 hides the bar, so it stays visible through all earlier
                // progress reports.
                if (progress == 100) {
                    showProgress(false)
                }
            }
        }

        // The client is set and the bar is shown before loadUrl, so progress from this load
        // reaches the handler above.
        showProgress(true)
        webView.loadUrl(getUrl())
    }

    private fun showProgress(show: Boolean) {
        // The safe call skips the update whenever progressBar resolves to null.
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
