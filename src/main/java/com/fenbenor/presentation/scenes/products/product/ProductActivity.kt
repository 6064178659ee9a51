/*
 * Opens a ProductFragment from one of two sources: a view deep link carrying a product_id query
 * parameter, or the extras written by newIntent or newIntentWithFilters. Filters travel as a JSON
 * string and are decoded with the injected Gson. For that reason, injection in onCreate must
 * happen before handleIntent reads the lazy filters. On a fresh start, missing inputs make the
 * activity finish. On recreation the restored fragment stays in place, except when a deep link has
 * no product_id.
 */
package com.fenbenor.presentation.scenes.products.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.nav.TabNavigator
import app.nav.TabScreen
import app.product.ProductFragment
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import com.google.gson.Gson as e_2
import com.google.gson.reflect.TypeToken as a_2

class ProductActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    @Inject
    lateinit var gson: e_2

    private val categoryId by lazy { intent?.extras?.getString(EXTRA_CATEGORY_ID) }
    private val productId by lazy { intent?.extras?.getString(EXTRA_PRODUCT_ID) }
    /**
     * Null when the extra is absent; the "[]" written by newIntent decodes to an empty list, which
     * still passes the non-null check in handleIntent.
     */
    private val filters by lazy {
        intent?.extras?.getString(EXTRA_FILTERS)?.let {
            gson.fromJson<List<Filter>>(it, object : a_2<List<Filter>>() {}.type)
        }
    }
    /**
     * Stays null unless newIntentWithFilters was given a query, because that builder omits the
     * extra otherwise.
     */
    private val query by lazy { intent?.extras?.getString(EXTRA_QUERY, null) }
    /**
     * getBoolean defaults to false, so these flags are null only when the intent has no extras.
     */
    private val fromCarePack by lazy { intent?.extras?.getBoolean(EXTRA_FROM_CARE_PACK) }
    private val fromChatBotDocument by lazy { intent?.extras?.getBoolean(EXTRA_FROM_CHAT_BOT_DOCUMENT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_activity)
        setupToolbar(true)
        // Must come before setupNavigation and handleIntent: both use injected fields, and the
        // filters property needs gson.
        setupComponent()
        setupNavigation()
        handleIntent(savedInstanceState, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun setupComponent() {
        getComponent()
            .inject(this)
    }

    private fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
        val action = intent.action
        val data = intent.data
        // Deep link: the product to open comes from the "product_id" query parameter
        if ((Intent.ACTION_VIEW == action) && (data != null)) {
            val productId = data.getQueryParameter("product_id")
            // A deep link supplies only the product, so the fragment gets category "0", no
            // filters, no query and both flags false; on recreation nothing is replaced and the
            // restored fragment remains.
            if (productId != null && savedInstanceState == null) {
                replaceFragment(
                    R.id.container,
                    ProductFragment.Factory.create(gson, "0", productId, emptyList(), null, false, false)
                )
            } else if (productId == null) {
                // A view link without product_id closes the screen, even after recreation.
                finish()
            }
        } else {
            if (savedInstanceState == null) {
                // Every extra except query is required. newIntent writes filters as "[]" so its
                // intents qualify, while an intent with no filters or no extras finishes.
                if (categoryId != null && productId != null && filters != null && fromCarePack != null && fromChatBotDocument != null) {
                    replaceFragment(
                        R.id.container,
                        ProductFragment.Factory.create(
                            gson,
                            categoryId!!,
                            productId!!,
                            filters!!,
                            query,
                            fromCarePack!!,
                            fromChatBotDocument!!
                        )
                    )
                } else {
                    finish()
                }
            }
        }
    }

    private fun setupNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
        // The products tab is always selected here, with "app/serie" passed alongside the tracker.
        bottomNavNavigation.setupNavigation(
            bottomNavigationView,
            TabScreen.PRODUCTS,
            trackerHelper,
            "app/serie"
        )
    }

    companion object {

        fun newIntent(
            context: Context,
            categoryId: String,
            productId: String,
            fromCarePack: Boolean = false,
            fromChatBotDocument: Boolean = false
        ): Intent {
            return Intent(context, ProductActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_PRODUCT_ID, productId)
                // An empty JSON array rather than no extra, so the filters property decodes to an
                // empty, non-null list.
                putExtra(EXTRA_FILTERS, "[]")
                putExtra(EXTRA_FROM_CARE_PACK, fromCarePack)
                putExtra(EXTRA_FROM_CHAT_BOT_DOCUMENT, fromChatBotDocument)
            }
        }

        fun newIntentWithFilters(
            context: Context,
            gson: e_2,
            categoryId: String,
            productId: String,
            filters: List<Filter>,
            query: String? = null,
            fromCarePack: Boolean = false,
            fromChatBotDocument: Boolean = false
        ): Intent {
            return Intent(context, ProductActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_PRODUCT_ID, productId)
                // Written with the caller's Gson and read back by the injected one through a
                // list-of-Filter type token.
                putExtra(EXTRA_FILTERS, gson.toJson(filters))
                if (query != null) {
                    putExtra(EXTRA_QUERY, query)
                }
                putExtra(EXTRA_FROM_CARE_PACK, fromCarePack)
                putExtra(EXTRA_FROM_CHAT_BOT_DOCUMENT, fromChatBotDocument)
            }
        }

        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_PRODUCT_ID = "extra_product_id"
        private const val EXTRA_FILTERS = "extra_filters"
        private const val EXTRA_QUERY = "extra_query"
        private const val EXTRA_FROM_CARE_PACK = "extra_from_care_pack"
        private const val EXTRA_FROM_CHAT_BOT_DOCUMENT = "extra_from_chat_bot_document"
    }
}
