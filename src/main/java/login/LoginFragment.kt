/*
 * Shows the login screen and hands its two button click streams to an injected LoginPresenter,
 * which it attaches in onResume and disposes in onPause. The presenter sends LoginViewModel states
 * back through render, which toggles the progress indicator, the content layout and a snackbar.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable as p_2
import javax.inject.Inject

class LoginFragment : BaseFragment(), LoginView {

    @Inject
    lateinit var presenter : LoginPresenter

    // click events of the button, mapped to Unit
    override fun loginClicks(): p_2<Unit> {
        // requireView throws IllegalStateException when no view exists, so this relies on the
        // presenter calling it from onResume, after onCreateView.
        return requireView().findViewById<TextView>(R.id.btnLoginHp).clicks().map { Unit }
    }

    override fun continueClicks(): p_2<Unit> {
        return requireView().findViewById<TextView>(R.id.btnLoginContinue).clicks().map { Unit }
    }

    override fun render(viewModel: LoginViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // Progress shows only for LOADING. Because loading() also sets CONTENT, the content layout
        // stays visible while progress is shown.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setVisibleState(requireView().findViewById<ConstraintLayout>(R.id.content), viewModel.contentState == ContentState.CONTENT)
        showSnackbar(viewModel.snackMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume, where the lateinit presenter is first read.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attach in onResume, which subscribes to both click streams anew on each
        // resume.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    companion object {

        fun create(): LoginFragment {
            return LoginFragment()
        }

    }
}
