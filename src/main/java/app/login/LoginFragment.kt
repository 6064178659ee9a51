/*
 * Shows a login page in a WebView and passes the code from its redirect to the presenter.
 * onViewCreated enables JavaScript and DOM storage, clears web data and attaches the presenter,
 * which subscribes to intentStart and intentLogin. Each rendered state toggles progress and
 * content. Once a state carries auth data, the WebView gets its clients and loads the url. A
 * navigation to a url starting with the redirect uri sends its code through redirectSubject to
 * intentLogin.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.clearWebData
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject
import kotlinx.android.synthetic.main.login_hp_fragment.*

class LoginFragment : BaseFragment(), LoginView {
    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: LoginPresenter

    // Carries codes from handleRedirect to intentLogin. As a PublishSubject it drops codes emitted
    // before the presenter subscribes, and that subscription happens in attach before any page is
    // loaded.
    private val redirectSubject: PublishSubject<String> =
        PublishSubject.create()

    // region Fragment LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which uses trackerHelper and presenter.
        component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun onDestroyView() {
        // The chrome client is an anonymous object that calls setProgressVisible on this fragment,
        // so it is dropped before the WebView is destroyed.
        webView.webChromeClient = null
        webView.destroy()
        super.onDestroyView()
    }

    // endregion

    // region Fragment Actions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.login_hp_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init WebView
        webView.apply {
            // These settings are applied before the presenter attaches, so they are in place for
            // the first loadUrl.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

        // Runs before attach, so web data is cleared before the login page can load.
        context.clearWebData()

        // Track Screen Analytics
        trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/login") }, "hp_screen_view")

        // Attach Presenter
        presenter.attach(this)
    }

    // endregion

    // region View Rendering

    override fun render(viewModel: LoginViewState) {
        AppLogger.logMessage { "Render: $viewModel" }

        // Progress shows only for LOADING; loadLoginPage also hides it when the page reaches 100
        // percent.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        content.setVisibleState(viewModel.contentState == ContentState.CONTENT)
        // Called on every render but acts only when the state carries auth data, so loading and
        // snack-only states leave the page alone.
        loadLoginPage(viewModel.data)
        showSnackbar(viewModel.snackMessage)
    }

    private fun loadLoginPage(authData: LoginViewState.AuthData?) {
        authData?.let {
            // init client
            webView.let { webView ->
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        // Only the final progress value hides the indicator; intermediate values
                        // leave it as render set it.
                        if (newProgress == 100) {
                            setProgressVisible(false)
                        }
                    }
                }

                webView.webViewClient = object : WebViewClient() {
                    // The string-url callback and the request-based overload below both go to
                    // handleRedirect, so either WebView callback path is caught.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                        handleRedirect(url)

                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                        handleRedirect(request.url.toString())

                    private fun handleRedirect(sUrl: String): Boolean {
                        // the query carries the authorization code, keep it out of the log
                        Timber.d("handlerRedirectUrl: ${sUrl.substringBefore("?")}")
                        return sUrl.let {
                            // Returning true stops the WebView from loading the redirect itself;
                            // any other url returns false and loads normally.
                            val redirectUri = it.startsWith(authData.redirectUri)

                            if (redirectUri) {
                                // Strips the prefix to leave the code: redirectUri + "/?code=abc"
                                // yields "abc". A url without that exact prefix is passed on
                                // whole.
                                val code = it.replace(authData.redirectUri + "/?code=", "")
                                redirectSubject.onNext(code)
                            }

                            redirectUri
                        }
                    }
                }
            }

            // load login page
            webView.loadUrl(authData.url)
        }
    }

    // endregion

    // region View Intentions

    override fun intentStart(): p_2<Unit> {
        // Emits once per subscription, so the presenter fetches the login url once per attach.
        return p_2.just(Unit)
    }

    override fun intentLogin(): p_2<String> {
        // Each code is logged as a login event, once for every subscriber, before it reaches the
        // presenter.
        return redirectSubject
            .doOnNext {
                trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/login") }, "hp_login")
            }
    }

    // endregion

    companion object {
        fun create() = LoginFragment()
    }
}
