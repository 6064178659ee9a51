/*
 * Shows one section of a product's details inside a RecyclerView, with the section chosen by a
 * SpecSection argument. The companion factory writes the section, ids, JSON-encoded filters,
 * optional query and serie flag into the arguments, and lazy properties read them back on first
 * use. Injection in onCreate comes first. onViewCreated then wires the list and attaches the
 * presenter. The view interface methods supply request parameters and tracking events as
 * observables and take view models in render. The presenter and download subscriptions are
 * released in onDestroyView.
 */
package app.productdescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import app.catalog2.Service2
import app.catalog2.SpecSection
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.getSectionTitle
import app.text.getStringArgument
import app.text.openFile
import app.text.startActivitySafely
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import app.usecase.DownloadDocument
import app.usecase.ProductPriceUseCase
import app.usecase.ProductPriceUseCase2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.internalpreview.InternalPreviewActivity
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks

class ProductDescriptionFragment : BaseFragment(), ProductDescriptionView {

    /**
     * Read lazily from the arguments; if the key is missing, the cast fails on first access.
     */
    private val productDescriptionType: SpecSection by lazy {
        requireArguments().getSerializable("args_product_description_type") as SpecSection
    }

    private val categoryId: String by lazy {
        getStringArgument("args_category_id")
    }

    private val productId: String by lazy {
        getStringArgument("args_product_id")
    }

    /**
     * Filters arrive as JSON written by create. The TypeToken keeps the generic List<Filter> type
     * for Gson, and an absent string gives an empty list. This uses the injected gson, so it must
     * not be read before onCreate.
     */
    private val filters: List<Filter> by lazy {
        requireArguments().getString("args_filters")?.let {
            gson.fromJson<List<Filter>>(it, object : TypeToken<List<Filter>>() {}.type)
        } ?: emptyList<Filter>()
    }

    /**
     * Null when create was given no query, since that key is then never written.
     */
    private val query: String? by lazy {
        requireArguments().getString("args_query", null)
    }

    private val isSerie: Boolean by lazy {
        requireArguments().getBoolean("args_is_serie")
    }

    /**
     * Set only by showContent for the SERVICES section, and read by the service adapter's click
     * handler to find recommended items.
     */
    private var services: List<Service2> = emptyList()

    /**
     * Holds download subscriptions so onDestroyView can cancel any still running.
     */
    private val downloadDisposables = CompositeDisposable()

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var presenter: ProductDescriptionPresenter

    @Inject
    lateinit var getSkuWithPrice: ProductPriceUseCase

    @Inject
    lateinit var getPriceOfProduct: ProductPriceUseCase2

    @Inject
    lateinit var downloadDocument: DownloadDocument

    /**
     * Set by the pager adapter. Its value is passed to ServiceCategoryAdapter when that lazy
     * adapter is first built, so a later change does not reach an adapter already created.
     */
    var onCompareAvailable: ((canCompare: Boolean, listOfProductIds: List<String>) -> Unit)? = null

    @Inject
    lateinit var snackAwardsHelper: BadgeSnackView

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Built on first use, after injection, with callbacks for download-and-open, internal link,
     * internal preview and opening a related product in this fragment's category.
     */
    private val adapter: ProductDescriptionAdapter by lazy {
        ProductDescriptionAdapter(
            getSkuWithPrice,
            { document ->
                // The document is downloaded first and opened by the name it was saved under; an
                // empty name means no file was saved.
                downloadDisposables.add(downloadDocument.execute(Pair(document.url, document.name))
                    .subscribe({ name ->
                        if (name.isNotEmpty()) context?.let { openFile(it, name) } else showSnackbar(context?.getString(R.string.error_generic))
                    }, { showSnackbar(context?.getString(R.string.error_generic)) }))
            },
            { document ->
                context.startActivitySafely(
                    InternalLinkActivity.createIntent(context, document.url, document.name)
                )
            },
            { document ->
                context.startActivitySafely(
                    InternalPreviewActivity.createIntent(context, document.url, document.name)
                )
            },
            { productId -> startActivity(ProductActivity.newIntent(context, categoryId, productId)) }
        )
    }

    private val serviceAdapter: ServiceCategoryAdapter by lazy {
        ServiceCategoryAdapter(getPriceOfProduct, { productId ->
            var isRecommended = false
            services.forEach { service ->
                service.sections.forEach { section ->
                    section.items.find { it.id == productId }?.also {
                        // A match inside the service with id "0" marks the item as recommended.
                        // The loop runs over every service without stopping, so the last match
                        // found decides.
                        isRecommended = service.id == "0"
                    }
                }
            }

            val bundle = Bundle()
            bundle.putString(
                "hp_value",
                if (isRecommended) "app/services_recommended" else "app/services_service"
            )
            bundle.putString("hp_oid", productId)
            trackerHelper.logEventWithBundle(bundle, "hp_cat_click")
            // Opens the product with category "0", unlike the description adapter, which passes
            // this fragment's categoryId.
            startActivity(ProductActivity.newIntent(context, "0", productId))
        }, onCompareAvailable)
    }

    /**
     * Emits a tracking pair on each fling and is handed out through trackEvents.
     */
    private val pageSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy property or adapter reads the injected fields.
        component().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Downloads are cleared rather than disposed, so the container still accepts new
        // subscriptions if the view is created again.
        presenter.dispose()
        downloadDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view on every resume, but only for the services section.
        if (productDescriptionType == SpecSection.SERVICES) {
            val bundle = Bundle()
            bundle.putString("hp_value", "app/product_services")
            trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.product_description_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        // The adapter is set before attaching, so content rendered after attach has a list to
        // fill.
        presenter.attach(this)
    }

    private fun setupRecyclerView() {
        val reccy = requireView().findViewById<RecyclerView>(ResourceIds.productDescriptionList)
        reccy.adapter = adapter
        reccy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The AbsListView constant has the value 2, which RecyclerView reports as
                // SCROLL_STATE_SETTLING. An event is therefore sent each time the list settles
                // after being flung.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    // The value joins the product id and the section's query name. For example,
                    // product 42 in a section whose queryName is specs gives 42_specs.
                    pageSubject.onNext(
                        Pair(
                            "traveler",
                            "${productId}_${productDescriptionType.queryName}"
                        )
                    )
                }
            }
        })
    }

    /**
     * A null product leaves the list and the empty text as they are.
     */
    private fun showContent(product: Product?) {
        product?.let {
            // OVERVIEW shows only the price, or nothing if it is null. SERVICES stores the
            // services and returns an empty list, so the branch below takes over.
            val data = when (productDescriptionType) {
                SpecSection.OVERVIEW -> it.price?.let { listOf(it) } ?: emptyList()
                SpecSection.SELLING_POINTS -> it.sellingPoints
                SpecSection.ASSETS -> it.assets
                SpecSection.SKUS -> it.skus
                SpecSection.DETAILED_SPECIFICATIONS -> it.detailedSpecifications
                SpecSection.ACCESSORIES -> it.accessories
                SpecSection.SUPPLIES -> it.supplies
                SpecSection.SERVICES -> {
                    services = it.services
                    emptyList()
                }
            }

            val reccy = requireView().findViewById<RecyclerView>(ResourceIds.productDescriptionList)
            val emptyTV = requireView().findViewById<TextView>(ResourceIds.emptyText)

            if (data.isNotEmpty()) {
                reccy.visibility = View.VISIBLE
                emptyTV.visibility = View.GONE
                adapter.setItems(data.toList())
            } else {
                // Services swap the list's adapter for the service adapter. Any other empty
                // section hides the list and shows a message naming the section.
                if (productDescriptionType == SpecSection.SERVICES && services.isNotEmpty()) {
                    reccy.adapter = serviceAdapter
                    serviceAdapter.items = services
                } else {
                    emptyTV.visibility = View.VISIBLE
                    emptyTV.text = getString(
                        R.string.product_description_empty,
                        productDescriptionType.getSectionTitle(context)
                    )
                    reccy.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each view model reapplies every part of the screen, so a view model carrying data refills
     * the list every time.
     */
    override fun render(viewModel: ProductDescriptionViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        showLoading(viewModel.loadingState == LoadingState.LOADING)
        showRetry(viewModel.loadingState == LoadingState.RETRY)
        showView(
            requireView().findViewById<FrameLayout>(ResourceIds.content),
            viewModel.contentState == ContentState.CONTENT
        )
        showErrorState(viewModel.contentState == ContentState.ERROR)
        showContent(viewModel.data)
        showError(viewModel.errorMessage)
        // Badge snacks attach to the activity's root content view and are skipped while the
        // fragment has no activity.
        activity?.let {
            snackAwardsHelper.showSnack(
                viewModel.badgesUnlocked,
                it.findViewById<ViewGroup>(android.R.id.content)
            )
        }
    }

    /**
     * Emits one set of params, once, for the first load.
     */
    override fun loadParams(): Observable<ProductDescriptionViewModel.Param> {
        return Observable.just(
            ProductDescriptionViewModel.Param(
                productId,
                categoryId,
                productDescriptionType.apiPath,
                filters,
                query,
                isSerie
            )
        )
    }

    /**
     * Emits the same params on every retry button click. It needs the view, so it can only be
     * called after onCreateView.
     */
    override fun retryParams(): Observable<ProductDescriptionViewModel.Param> =
        requireView().findViewById<TextView>(ResourceIds.btnErrorRetry).clicks().map {
            ProductDescriptionViewModel.Param(
                productId,
                categoryId,
                productDescriptionType.apiPath,
                filters,
                query,
                isSerie
            )
        }

    override fun trackEvents(): Observable<Pair<String, String>> = pageSubject

    companion object Factory {

        fun create(
            gson: Gson,
            type: SpecSection,
            categoryId: String,
            productId: String,
            isSerie: Boolean,
            filters: List<Filter>,
            query: String?
        ): ProductDescriptionFragment {
            val txn = ProductDescriptionFragment()
            val bun = Bundle()
            with(bun) {
                putSerializable("args_product_description_type", type)
                putString("args_category_id", categoryId)
                putString("args_product_id", productId)
                // Filters are stored as JSON and decoded by the fragment's injected Gson.
                putString("args_filters", gson.toJson(filters))
                // The query key is written only when the query is non-null, so the fragment reads
                // null otherwise.
                query?.let { putString("args_query", it) }
                putBoolean("args_is_serie", isSerie)
            }
            txn.arguments = bun
            return txn
        }
    }
}
