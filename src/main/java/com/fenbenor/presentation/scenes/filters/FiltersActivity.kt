/*
 * Hosts the filter screen: it reads a category id, a JSON list of filters and an optional query
 * from its launch intent, and builds FiltersFragment from them. It closes at once when the id or
 * the filters are missing. The fragment reports each update through onFiltersUpdated, which shows
 * a progress bar or the product count and keeps the latest filters and count. When the fragment
 * applies, finishWithResult returns them as JSON together with the count. The companion builds the
 * launch intent and reads results back under the same extra keys.
 */
package com.fenbenor.presentation.scenes.filters

import activityext.replaceFragment
import activityext.setActionBarTitle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.filters.color.FiltersFragment
import javax.inject.Inject

class FiltersActivity : ABaseActivity(), FiltersFragment.Callbacks {

    lateinit private var fragment: FiltersFragment
    private var filters: List<Filter>? = null
    private var nbProducts: Int? = null

    @Inject
    lateinit var gson: Gson
    /**
     * These lazy extras are read on first use, once the intent is available; extraFilters also
     * needs gson, so it must not be touched before injection.
     */
    private val categoryId by lazy { intent?.extras?.getString("extra_category_id") }

    /**
     * The TypeToken subclass keeps the List<Filter> type argument that Gson needs to build Filter
     * objects rather than generic maps.
     */
    private class ExtraFilterListTypeToken : TypeToken<List<Filter>>()

    val extraFilters by lazy {
        intent?.extras?.getString("extra_filters")?.let { gson.fromJson<List<Filter>>(it, ExtraFilterListTypeToken().type) }
    }
    private val query by lazy { intent?.extras?.getString("extra_query", null) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filters_activity)
        setupToolbar(true, "")

        // Only categories other than supplyCategory get the close icon in the action bar.
        if (categoryId != "supplyCategory") {
            setActionBarTitle(this@FiltersActivity, R.drawable.ic_action_close)
        }

        // Injection must come before setupFragment, which reads extraFilters and therefore the
        // lateinit gson.
        activityComponent().inject(this)
        setupFragment(savedInstanceState)
        // Seeds filters from the launch state. nbProducts stays null until the fragment's first
        // update, so finishWithResult sets no result before then.
        filters = extraFilters
    }

    override fun onFiltersUpdated(filters: List<Filter>, nbProduct: Int, isLoading: Boolean) {
        if (isLoading) {
            findCachedView<View>(R.id.progressbar_filter)?.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.actionbar_title_filter_activity)?.visibility = View.INVISIBLE
        } else {
            findCachedView<View>(R.id.progressbar_filter)?.visibility = View.GONE
            findCachedView<TextView>(R.id.actionbar_title_filter_activity)?.visibility = View.VISIBLE
            // Counts above 1 use nb_products, while 0 and 1 use nb_product; 5 gives the plural
            // text.
            findCachedView<TextView>(R.id.actionbar_title_filter_activity)?.text =
                getString(
                    if (nbProduct > 1) R.string.nb_products else R.string.nb_product,
                    nbProduct
                )
        }

        // Stored even while loading, so the result reflects the latest filters reported.
        this.filters = filters
        this.nbProducts = nbProduct
    }

    companion object FiltersIntentFactory {
        fun createIntent(
            context: Context, gson: Gson,
            categoryId: String,
            filters: MutableList<Filter>,
            query: String? = null
        ): Intent {
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("extra_category_id", categoryId)
            // Filters travel as a JSON string; parseFilters and readFilters decode the same extra
            // from a result intent.
            intent.putExtra("extra_filters", gson.toJson(filters))
            query?.let { intent.putExtra("extra_query", it) }
            return intent
        }

        fun parseFilters(gson: Gson, data: Intent): MutableList<Filter> {
            // Throws when the intent has no filters extra, unlike readFilters.
            return gson.fromJson(data.getStringExtra("extra_filters")!!, FilterListTypeToken().type)
        }

        /**
         * Null when the result carries no filters.
         */
        fun readFilters(gson: Gson, data: Intent): List<Filter>? =
            data.getStringExtra("extra_filters")?.let { gson.fromJson<List<Filter>>(it, FilterListTypeToken().type) }

        fun getNbProducts(data: Intent): Int {
            // Gives 0 when the result carries no count.
            return data.getIntExtra("extra_nb_products", 0)
        }

        private class FilterListTypeToken : TypeToken<List<Filter>>()
    }

    private fun setupFragment(savedInstanceState: Bundle?) {
        // The fragment is created only on a fresh start; after recreation the restored one is reused.
        val catId = categoryId
        val filt = extraFilters
        if (catId != null && filt != null) {
            if (savedInstanceState == null) {
                fragment = FiltersFragment.newInstance(gson, catId, filt, query)
                replaceFragment(R.id.container, fragment)
            } else {
                fragment = supportFragmentManager.findFragmentById(R.id.container) as FiltersFragment
            }

            // The button is hidden for supplyCategory; tapping it asks the fragment to refresh and
            // leaves the screen open.
            findCachedView<TextView>(R.id.textview_clear_cart_cart_activity)?.visibility =
                if (catId == "supplyCategory") View.GONE else View.VISIBLE
            findCachedView<TextView>(R.id.textview_clear_cart_cart_activity)?.setOnClickListener {
                onBackClick(it)
            }
        } else {
            finish()
        }
    }

    private fun onBackClick(view: View) {
        applyFilters()
    }

    private fun applyFilters() {
        fragment.requestRefresh()
    }

    fun finishWithResult() {
        // The values are copied to locals so the null checks allow smart casts. Nothing is set
        // unless both a count and filters are known, and the screen stays open either way.
        val currentNbProducts = nbProducts
        val currentFilters = filters
        if (currentNbProducts != null && currentFilters != null) {
            val data = Intent()
            data.putExtra("extra_nb_products", currentNbProducts)
            data.putExtra("extra_filters", gson.toJson(currentFilters))
            setResult(Activity.RESULT_OK, data)
        }
    }

    /**
     * The apply button of the fragment: the current filters become the result, and the presenter
     * then closes the screen.
     */
    override fun onApplyFilters() {
        finishWithResult()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the closing animation after the default back handling.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it for later calls; missing views are not cached
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
