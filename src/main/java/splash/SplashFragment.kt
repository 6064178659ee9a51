/*
 * Shows the splash screen and leaves all loading and navigation to an injected presenter. The
 * presenter is injected in onCreate, attached in onViewCreated once the layout exists, and
 * disposed in onDestroy. Both trigger methods emit one Unit right away and then complete, so the
 * presenter's pipelines run once per attach.
 */
package splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.BaseFragment
import com.hp.salescentral.R
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.splash_fragment.*

class SplashFragment : BaseFragment(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter

    companion object {
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because reading the lateinit presenter before injection
        // throws.
        component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after inflation matters because render writes to the synthetic title and
        // subtitle views.
        presenter.attach(this)
    }

    override fun render(viewModel: SplashViewModel) {
        // A null flag, as in the default view model, leaves visibility unchanged. True shows both
        // texts, and false hides them with INVISIBLE, so they keep their layout space.
        viewModel.firstLaunch?.let { translate ->
            firstLaunchTitle.visibility = if(translate) View.VISIBLE else View.INVISIBLE
            firstLaunchSubtitle.visibility = if(translate) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onInitialized(): Observable<Unit> = Observable.just(Unit)

    override fun onLoadTrigger(): Observable<Unit> = Observable.just(Unit)
}
