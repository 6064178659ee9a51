/*
 * Shows the detail screen for one yield entry whose SKU, type and name arrive as fragment
 * arguments set by newInstance. The presenter is injected in onCreate, attached once the view
 * exists and disposed with the view. It reads the SKU and type from observeSelection and header
 * taps from observeTitle, then pushes YieldState values into render. render fills the header, the
 * ink colour list and the item list, and the list callbacks open either the compatible-printers
 * screen or a product screen.
 */
package app.supplies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.getStringArgument
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.jakewharton.rxbinding3.view.clicks
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.pelsaVik.PelsaVikActivity
import io.reactivex.Observable as p_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.yield_detail_fragment.*

class YieldDetailFragment : BaseFragment(), YieldStateSource {

    // These are read lazily from the arguments bundle on first use, so they rely on newInstance
    // having set that bundle before the fragment is shown.
    private val yieldSku by lazy { getStringArgument(ARGS_YIELD_SKU) }
    private val yieldType by lazy { getStringArgument(ARGS_YIELD_TYPE) }
    private val yieldName by lazy { getStringArgument(ARGS_YIELD_NAME) }

    // The first callback sends the clicked value to PelsaVikActivity, and the second turns an
    // ItemClickValue into a product screen.
    private val yieldAdapter by lazy {
        YieldDescriptionAdapter(
            { startActivity(PelsaVikActivity.createIntent(requireContext(), it)) },
            { openProductDetail(it) })
    }

    // This is rebuilt on every render that carries ink, and reading it before the first such
    // render throws.
    private lateinit var inkColorAdapter: InkColorAdapter

    @Inject
    lateinit var injector: AnalyticsTracker

    @Inject
    lateinit var presenter: YieldDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here so that presenter exists before onViewCreated attaches it.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.yield_detail_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's subscriptions touch this view's widgets, so they end together with the
        // view.
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching subscribes to observeTitle, which needs headerContainer to be inflated, so
        // this cannot move earlier than onViewCreated.
        presenter.attach(this)
        setupViews()
    }

    private fun setupViews() {
        yieldList.adapter = yieldAdapter
        compatiblePrinters.setOnClickListener(::openPelsaVik)
    }

    private fun openPelsaVik(view: View) {
        startActivity(PelsaVikActivity.createIntent(requireContext(), yieldSku))
    }

    override fun render(viewModel: YieldState) {
        AppLogger.logMessage { "Render: $viewModel" }
        // The progress indicator is shown only for LOADING; any other state hides it.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)

        // For an ink state, the caption appears only when the number is non-empty, so number "61"
        // shows the caption text, a line break, then "61". A null colour list becomes empty.
        viewModel.ink?.let {
            if (!it.number.isNullOrEmpty()) {
                yieldCaption.visibility = View.VISIBLE
                yieldCaption.text = resources.getString(R.string.page_yield_caption) + "\n" + it.number
            }
            inkColorAdapter = InkColorAdapter(it.color ?: emptyList())
            inkColorList.adapter = inkColorAdapter
            headerContainer.visibility = View.VISIBLE
            yieldNameText.text = yieldName
            yieldSkuText.text = yieldSku
            compatiblePrinters.visibility = View.VISIBLE
        }
        // A null or empty item list leaves the current list and header untouched.
        viewModel.items?.takeIf { it.isNotEmpty() }?.let {
            headerContainer.visibility = View.VISIBLE
            yieldNameText.text = yieldName
            yieldSkuText.text = yieldSku
            yieldAdapter.setItems(it.toList())
        }
    }

    // Each header tap emits the SKU, which the presenter forwards to its router.
    override fun observeTitle(): p_2<String> {
        return headerContainer.clicks().map {
            yieldSku
        }
    }

    // This emits a single pair and completes, so each attach triggers exactly one load.
    override fun observeSelection(): p_2<Pair<String, String>> {
        return p_2.just(Pair(yieldSku, yieldType))
    }

    private fun openProductDetail(item: ItemClickValue) {
        startActivity(ProductActivity.newIntent(requireContext(), item.typeId, item.productId))
    }

    companion object Factory {
        private const val ARGS_YIELD_SKU = "args_yield_sku"
        private const val ARGS_YIELD_TYPE = "args_yield_type"
        private const val ARGS_YIELD_NAME = "args_yield_name"

        fun newInstance(yieldSku: String, yieldType: String, yieldName: String): YieldDetailFragment {
            return YieldDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_YIELD_SKU, yieldSku)
                    putString(ARGS_YIELD_TYPE, yieldType)
                    putString(ARGS_YIELD_NAME, yieldName)
                }
            }
        }
    }
}
