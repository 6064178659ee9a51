/*
 * Hosts the comparison screen and wires it to ComparePresenter. The four ids passed to newInstance
 * become the key pair that both loadIntent and retryIntent emit. render turns each
 * CompareViewModel into visibility changes and adapter data. The presenter is injected in
 * onCreate, bound in onResume and disposed in onPause, so the intent streams are rebuilt on every
 * resume.
 */
package compare2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.getStringArgument
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import app.usecase.ProductCategoryKey
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class CompareFragment : BaseFragment(), CompareView {
    @Inject
    lateinit var presenter: ComparePresenter

    /**
     * These are lazy so the arguments are read on first use in getParam, not at construction, when
     * newInstance has not yet set them.
     */
    private val productIdFirst: String by lazy { getStringArgument(PARAM_PRODUCT_ID_FIRST) }
    private val categoryIdFirst: String by lazy { getStringArgument(PARAM_CATEGORY_ID_FIRST) }
    private val productIdSecond: String by lazy { getStringArgument(PARAM_PRODUCT_ID_SECOND) }
    private val categoryIdSecond: String by lazy { getStringArgument(PARAM_CATEGORY_ID_SECOND) }

    /**
     * There is one adapter per fragment instance. It outlives each view, which is why
     * onDestroyView detaches it.
     */
    private val adapter: CompareAdapter = CompareAdapter()

    companion object {
        private const val PARAM_PRODUCT_ID_FIRST = "args_product_id_first"
        private const val PARAM_CATEGORY_ID_FIRST = "args_category_id_first"
        private const val PARAM_PRODUCT_ID_SECOND = "args_product_id_second"
        private const val PARAM_CATEGORY_ID_SECOND = "args_category_id_second"

        fun newInstance(productIdFirst: String,
                        categoryIdFirst:String,
                        productIdSecond:String,
                        categoryIdSecond:String): CompareFragment {
            val fragment = CompareFragment()
            fragment.arguments = Bundle().apply {
                putString(PARAM_PRODUCT_ID_FIRST, productIdFirst)
                putString(PARAM_CATEGORY_ID_FIRST, categoryIdFirst)
                putString(PARAM_PRODUCT_ID_SECOND, productIdSecond)
                putString(PARAM_CATEGORY_ID_SECOND, categoryIdSecond)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before onResume, where the lateinit presenter is first used.
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.compare_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onDestroyView() {
        // Clearing the adapter breaks the link between the destroyed RecyclerView and the adapter,
        // which lives on in this fragment.
        view?.findViewById<RecyclerView>(ResourceIds.compareRecycler)?.adapter = null
        super.onDestroyView()
    }

    override fun loadIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>> {
        // Observable.just emits the same key pair once to each subscriber.
        return Observable.just(getParam())
    }

    override fun retryIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>> {
        // Each click on the retry button maps to the same key pair. requireView means this can
        // only be called while the view exists, which holds when bind runs from onResume.
        return requireView().findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map { getParam() }
    }

    override fun render(viewModel: CompareViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // Example: a retry() model has loadingState RETRY and contentState ERROR. It hides
        // progress, sets the retry state, hides the content and shows the scroll area.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        requireView().findViewById<LinearLayout>(ResourceIds.content).setVisibleState(viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // All three calls run on every render. showProducts ignores a null pair, so models without
        // data, such as loading(), leave the current rows in place.
        showProducts(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    private fun getParam(): Pair<ProductCategoryKey, ProductCategoryKey> {
        return ProductCategoryKey(productIdFirst, categoryIdFirst) to ProductCategoryKey(productIdSecond, categoryIdSecond)
    }

    private fun showProducts (products: Pair<Product, Product>?) {
        // The list is made visible only when data arrives and is not hidden again here.
        products?.let {
            requireView().findViewById<RecyclerView>(ResourceIds.compareRecycler).visibility = View.VISIBLE
            adapter.setProducts(products.first, products.second)
        }
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(ResourceIds.compareRecycler).apply {
            adapter = this@CompareFragment.adapter
        }
    }
}
