/*
 * Shows the privacy screen as HTML in a web view and redraws it from each PrivacyViewModel passed
 * to render. Dependencies are injected in onCreate. The presenter is bound in onResume and
 * disposed in onPause, so each return to the foreground starts a new load. The view gives the
 * presenter a one-shot load event and the retry-button clicks.
 */
package app.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.product2.AppLogger
import com.jakewharton.rxbinding3.view.clicks
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.privacy_fragment.*

class PrivacyFragment : BaseFragment(), PrivacyView {

    @Inject
    lateinit var presenter: PrivacyPresenter

    // Each flag is reset from the model on every call, so a model whose loadingState is NONE hides
    // both the progress and the retry view.
    override fun render(viewModel: PrivacyViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }

        // Only LOADING shows progress; RETRY shows the retry view instead.
        progress = viewModel.loadingState === LoadingState.LOADING
        showRetry(viewModel.loadingState === LoadingState.RETRY)
        setVisible(content, viewModel.contentState === ContentState.CONTENT)
        errorVisible = viewModel.contentState === ContentState.ERROR

        // A null data value leaves the page already in the web view as it is, so loading and error
        // models do not blank it.
        loadHtml(viewModel.data)
        errorMessage = viewModel.errorMessage
        snackMessage = viewModel.snackMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onResume reads presenter, because the lateinit field would throw if
        // it were still unset.
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()
    }

    private fun setupWebView() {
        webText.settings.javaScriptEnabled = true
    }

    private fun loadHtml(html: String?) {
        if (html != null) {
            webText.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
    }

    // Emits one Unit and then completes, so each bind triggers exactly one load.
    override fun loadEvents(): Observable<Unit> {
        return Observable.just(Unit)
    }

    override fun retryClicks(): Observable<Unit> {
        return btnErrorRetry.clicks().map { Unit }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.privacy_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object Factory {

        fun create(): PrivacyFragment {
            return PrivacyFragment()
        }
    }


}
