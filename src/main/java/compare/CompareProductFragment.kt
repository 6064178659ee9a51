/*
 * Fragment that displays the two-product comparison and acts as the CompareView for
 * ComparePresenter. newInstance stores both product ids and both category ids as arguments, the
 * lazy fields read them back, and getParam packs them into the key pair that both intents emit.
 * The presenter is bound in onResume and disposed in onPause, so each resume requests the data
 * again through initialIntent. render turns each view model into visibility changes and, when data
 * is present, fills the header texts, the thumbnails and the row adapter.
 */
package compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import compare2.CompareViewModel
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.getStringArgument
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import app.usecase.ProductCategoryKey
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import javax.inject.Inject

class CompareProductFragment : BaseFragment(), CompareView {

    companion object {
        fun newInstance(productIdFirst: String, categoryIdFirst: String, productIdSecond: String, categoryIdSecond: String):
                CompareProductFragment {
            return CompareProductFragment().apply {
                arguments = Bundle().apply {
                    // These key strings must match the ones the lazy fields read below.
                    putString("args_product_id_first", productIdFirst)
                    putString("args_category_id_first", categoryIdFirst)
                    putString("args_product_id_second", productIdSecond)
                    putString("args_category_id_second", categoryIdSecond)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: ComparePresenter

    /**
     * One adapter instance lives with the fragment and is attached to each new RecyclerView in
     * setupAdapter.
     */
    private val adapter = CompareAdapter()

    /**
     * Read once on first use and then cached; relies on the arguments set by newInstance.
     */
    private val productIdFirst by lazy {
        getStringArgument("args_product_id_first")
    }

    private val categoryIdFirst by lazy {
        getStringArgument("args_category_id_first")
    }

    private val productIdSecond by lazy {
        getStringArgument("args_product_id_second")
    }

    private val categoryIdSecond by lazy {
        getStringArgument("args_category_id_second")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onResume uses presenter.
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.compare_product_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        // bind calls retryIntent, which uses view!!, so binding has to happen after onViewCreated;
        // onResume comes after it.
        presenter.bind(this)
    }

    override fun render(viewModel: CompareViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // Each visibility flag is derived on its own; for example, a LOADING model shows progress
        // and hides the retry view whatever its content state is.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(view!!.findViewById<LinearLayout>(ResourceIds.content), viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        // Null data leaves the earlier product views unchanged, because bindProducts does nothing
        // then.
        bindProducts(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    private fun getParam(): Pair<ProductCategoryKey, ProductCategoryKey> {
        return Pair(ProductCategoryKey(productIdFirst, categoryIdFirst),
                ProductCategoryKey(productIdSecond, categoryIdSecond))
    }

    // ***************** for internal usage **********************
    private fun bindProducts(products: Pair<Product, Product>?) {
        products?.apply {
            view!!.findViewById<RecyclerView>(ResourceIds.recycler_view).visibility = View.VISIBLE
            adapter.setProducts(first, second)
            val firstThumb: String? = first.summary
            val secondThumb: String? = second.summary
            // Thumbnails load only when both summaries are non-empty; otherwise the image row is
            // not touched and keeps whatever visibility it had.
            if (!firstThumb.isNullOrEmpty() && !secondThumb.isNullOrEmpty()) {
                view!!.findViewById<LinearLayout>(ResourceIds.product_image).visibility = View.VISIBLE
                Picasso.get().load(firstThumb).into(view!!.findViewById<ImageView>(ResourceIds.image_product_one))
                Picasso.get().load(secondThumb).into(view!!.findViewById<ImageView>(ResourceIds.image_product_two))
            }

            // Listeners are set again on every render that carries data, and each one replaces the
            // previous one.
            view!!.findViewById<LinearLayout>(ResourceIds.product_one).setOnClickListener { onFirstProductClick(it) }
            view!!.findViewById<LinearLayout>(ResourceIds.product_two).setOnClickListener { onSecondProductClick(it) }

            first.apply {
                view!!.findViewById<TextView>(ResourceIds.tv_product_name_one).text = name
                view!!.findViewById<TextView>(ResourceIds.tv_product_part).text = id
                // category holds the price that ComparePresenter copied into it.
                view!!.findViewById<TextView>(ResourceIds.tv_product_category_one).text = category
            }

            second.apply {
                view!!.findViewById<TextView>(ResourceIds.tv_product_name_two).text = name
                view!!.findViewById<TextView>(ResourceIds.tv_product_part_two).text = id
                view!!.findViewById<TextView>(ResourceIds.tv_product_category_two).text = category
            }
        }
    }

    private fun onFirstProductClick(view: View) {
        // newIntent takes the category id before the product id.
        startActivity(ProductActivity.newIntent(requireContext(), categoryIdFirst, productIdFirst))
    }

    private fun onSecondProductClick(view: View) {
        startActivity(ProductActivity.newIntent(requireContext(), categoryIdSecond, productIdSecond))
    }

    private fun setupAdapter() {
        view!!.findViewById<RecyclerView>(ResourceIds.recycler_view).adapter = adapter
    }

    /**
     * getParam runs when this is called, so the keys are read once per bind.
     */
    override fun initialIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>> = Observable.just(getParam())

    override fun retryIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>> {
        // Each click on the retry button emits the same key pair; view!! requires the view to
        // exist when the presenter binds.
        return view!!.findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map { getParam() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
