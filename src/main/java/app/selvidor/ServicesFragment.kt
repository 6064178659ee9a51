/*
 * Shows a services landing screen that is configured only through the arguments bundle built by
 * newInstance. The injected presenter receives the fragment in onViewCreated and is disposed in
 * onDestroyView. Each click method looks up a view through requireView, drops taps whose argument
 * is empty and maps the rest to that argument. render maps ServicesViewModel fields onto the
 * progress indicator, content visibility and snackbar. onResume logs a screen-view event each time
 * the screen resumes.
 */
package app.selvidor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.btnThrottle
import app.text.getBooleanArgument
import app.text.getStringArgument
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.jakewharton.rxbinding3.view.clicks
import com.hp.salescentral.R
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.Observable as p_2
import javax.inject.Inject

class ServicesFragment : BaseFragment(), ServicesActions {
    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var presenter: ServicesLandingPresenter

    /**
     * Each value is read from the arguments bundle on first access and then kept for the
     * fragment's lifetime.
     */
    private val headerUrl by lazy { getStringArgument(ARGS_HEADER_URL) }
    private val headerLink by lazy { getStringArgument(ARGS_HEADER_LINK) }
    private val isExternal: Boolean by lazy { getBooleanArgument(ARGS_IS_EXTERNAL) }
    private val servicesOid by lazy { getStringArgument(ARGS_SERVICES_OID) }
    private val warrantyUrl by lazy { getStringArgument(ARGS_WARRANTY_URL) }
    private val daasOid by lazy { getStringArgument(ARGS_DAAS_OID) }

    companion object {
        private const val ARGS_HEADER_URL = "args_header_url"
        private const val ARGS_HEADER_LINK = "args_header_link"
        private const val ARGS_IS_EXTERNAL = "args_is_external"
        private const val ARGS_SERVICES_OID = "args_services_oid"
        private const val ARGS_WARRANTY_URL = "args_warranty_url"
        private const val ARGS_DAAS_OID = "args_daas_oid"

        fun newInstance(headerUrl: String,
                        headerLink: String,
                        isExternal: Boolean,
                        servicesOid: String,
                        warrantyUrl: String,
                        daasOid: String): ServicesFragment {
            // Packs the six values under the private keys that the lazy properties read back, so
            // each key here must match its getter.
            return ServicesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_HEADER_URL, headerUrl)
                    putString(ARGS_HEADER_LINK, headerLink)
                    putBoolean(ARGS_IS_EXTERNAL, isExternal)
                    putString(ARGS_SERVICES_OID, servicesOid)
                    putString(ARGS_WARRANTY_URL, warrantyUrl)
                    putString(ARGS_DAAS_OID, daasOid)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate so that presenter and trackerHelper are set before
        // onViewCreated and onResume use them.
        dependencyGraph().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The click streams are built from the current view, so the presenter is released along
        // with it; onViewCreated attaches it again if the view is recreated.
        presenter.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.services_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHeaderImage()
        // Attach runs after inflation because every click method calls requireView().
        presenter.attach(this)
    }

    private fun loadHeaderImage() {
        // With an empty headerUrl, nothing is loaded into imageServices.
        if (headerUrl.isNotEmpty()) {
            val headerImageView: LoadingImageFrameLayout = requireView().findViewById(R.id.imageServices)
            headerImageView.load(headerUrl)
        }
    }

    /**
     * Taps while servicesOid is empty are dropped; otherwise each tap emits the oid string and
     * passes through btnThrottle.
     */
    override fun salesContentClicks() = requireView().findViewById<LinearLayout>(R.id.btnSectionSalesContent).clicks()
            .filter { servicesOid.isNotEmpty() }
            .map { servicesOid }
            .btnThrottle()

    override fun daasClicks() = requireView().findViewById<LinearLayout>(R.id.btnSectionDaas).clicks()
            .filter { daasOid.isNotEmpty() }
            .map { daasOid }
            .btnThrottle()

    override fun daasCalculatorClicks() = requireView().findViewById<LinearLayout>(R.id.btnSectionDaasCalculator).clicks().map { Unit }

    override fun initialLoad(): p_2<Unit> = p_2.just(Unit)

    /**
     * A tap emits a Pair such as (true, headerLink) when the arguments held isExternal = true, but
     * only if headerLink is non-empty.
     */
    override fun intentRouteClicks() = requireView().findViewById<LoadingImageFrameLayout>(R.id.imageServices).clicks()
        .filter { headerLink.isNotEmpty() }
        .map { (isExternal to headerLink) }
        .btnThrottle()

    override fun warrantyClicks() = requireView().findViewById<LinearLayout>(R.id.btnSectionWarranty).clicks()
        .filter { warrantyUrl.isNotEmpty() }
        .map { warrantyUrl }
        .btnThrottle()

    /**
     * The tap carries no data, so it is mapped to Unit.
     */
    override fun careFinderClicks() = requireView().findViewById<LinearLayout>(R.id.btnSectionCareFinder).clicks().map { Unit }.btnThrottle()

    override fun render(viewModel: ServicesViewModel) {
        AppLogger.d { "Render: $viewModel" }
        // Progress shows only for LOADING, and content shows only for CONTENT, so the initial()
        // state shows content with no progress.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        requireView().findViewById<LinearLayout>(R.id.content).setVisibleState(viewModel.contentState == ContentState.CONTENT)
        showSnackbar(viewModel.snackMessage)
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        // This event is sent on every resume, not only on the first display.
        bundle.putString("hp_value", "app/serviceslanding")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
    }
}
