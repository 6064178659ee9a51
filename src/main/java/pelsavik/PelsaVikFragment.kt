/*
 * Shows the printers for one sku passed in through the fragment arguments. newInstance stores the
 * sku, and onCreate injects the presenter through component(). onViewCreated attaches the adapter
 * to the list, then onResume attaches the presenter, which reads the sku through observeSku and
 * pushes states into render. onPause disposes those subscriptions, so each resume starts a fresh
 * load.
 */
package pelsavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.getStringArgument
import app.ui2.BaseFragment
import com.hp.salescentral.R
import io.reactivex.Observable as p_2

class PelsaVikFragment : BaseFragment(), PelsaVikView {

    /**
     * This is set by injection in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter:PelsaVikPresenter
    lateinit var dependency : AnalyticsTracker

    /**
     * The sku is read from the arguments on first use, through observeSku, and then kept for the
     * fragment's life.
     */
    private val skuArg : String by lazy {
        getStringArgument(ARGS_SKU)
    }

    /**
     * The adapter is tied to the fragment rather than the view, so a recreated view gets the same
     * instance and its last list.
     */
    private val adapter : PrinterListAdapter by lazy {
        PrinterListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.compatible_printer_fragment,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // attach runs after setupRecyclerView. render touches only the adapter object
        // and the count view, so rows appear once the adapter is attached.
        presenter.attach(this)
    }

    private fun setupRecyclerView(){
        requireView().findViewById<RecyclerView>(ResourceIds.printerList).let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Subscriptions from attach end when the fragment pauses and start again in onResume.
        presenter.dispose()
    }

    override fun render(viewModel: PrinterViewState) {
        AppLogger.logMessage { "Render: $viewModel" }
        // A null or empty list changes nothing, so loading and error states, whose printers
        // default to an empty list, leave the earlier rows and count on screen.
        viewModel.printers?.let { printerList ->
            if(printerList.isNotEmpty()){
                // The quantity picks the plural form and the same size fills the format, e.g. 3
                // printers use the "other" form with 3.
                requireView().findViewById<TextView>(ResourceIds.resultCount).text = context!!.resources.getQuantityString(R.plurals.search_result, printerList.size, printerList.size)
                // toList gives the adapter its own list, separate from the state's list.
                adapter.setPrinters(printerList.toList())
            }
        }
    }

    override fun observeSku(): p_2<String> {
        // This emits the sku once and completes, so each attach makes a single load.
        return p_2.just(skuArg)
    }

    companion object factory {
        private const val ARGS_SKU = "args_sku"

        /**
         * Putting the sku in the arguments bundle lets the framework restore it when it recreates
         * the fragment.
         */
        fun newInstance(sku : String) : PelsaVikFragment {
            val fragment = PelsaVikFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_SKU, sku)
            fragment.arguments = bundle
            return fragment
        }
    }
}
