/*
 * Hosts a CategoryFragment for one category under a toolbar and a bottom tab bar, using the extras
 * written by newIntent. On a fresh start onCreate builds the fragment from those extras, or closes
 * the screen when they are missing. On recreation it reuses the fragment that the fragment manager
 * restored. The favorite toolbar action exists only when no filters were passed: taps are
 * forwarded to the fragment, and the fragment's LoadingListener callback updates the action's
 * icon.
 */
package com.fenbenor.presentation.scenes.products.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import app.category.CategoryFragment
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.nav.TabNavigator
import app.nav.TabScreen
import app.text.getTintedDrawable
import app.text.replaceFragment
import app.text.setCheckedIconDrawable
import app.text.toggleCheckedIcon
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json as a_2

class CategoryActivity : ABaseActivity(), CategoryFragment.LoadingListener {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    private val categoryId by lazy { intent?.extras?.getString(EXTRA_CATEGORY_ID) }
    private val categoryName by lazy { intent?.extras?.getString(EXTRA_CATEGORY_NAME) }
    /**
     * getBoolean returns false for a missing key, so these two flags are null only when the intent
     * has no extras at all; initFragment relies on that for fromCarePack.
     */
    private val fromDashboard by lazy { intent?.extras?.getBoolean(EXTRA_FROM_DASHBOARD) }
    private val fromCarePack by lazy { intent?.extras?.getBoolean(EXTRA_FROM_CARE_PACK) }

    /**
     * Decodes the JSON that newIntent wrote back into a nullable list. A null list was written as
     * JSON null and decodes back to null, which decides whether the favorite menu appears.
     */
    private val filters by lazy {
        val json = a_2.Default
        val filters = intent?.extras?.getString(EXTRA_FILTERS) ?: ""
        // Serializer for a nullable list of filters, looked up in the JSON module
        val serializer = json.serializersModule.serializer(typeOf<List<Filter>?>()) as b_2<List<Filter>?>
        json.decodeFromString(serializer, filters)
    }

    /**
     * Assigned in initFragment on both fresh start and recreation; toggleFavorite reads it, so it
     * must be set before the favorite item can be tapped.
     */
    private lateinit var fragment: CategoryFragment
    /**
     * Kept only when the favorite menu was inflated, so onLoadingChanged does nothing for filtered
     * categories.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_activity)
        setupToolbar(true)
        // The name "supplyCategory" is replaced by the localized filters label instead of being
        // shown as is.
        setTextView(if (categoryName == "supplyCategory") getString(R.string.filters_label) else categoryName)
        // Injection must come before setupNavigation, which uses the injected navigator and
        // tracker.
        setupComponent()
        initFragment(savedInstanceState)
        setupNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (filters == null) {
            menuInflater.inflate(R.menu.category_toolbar, menu)
            this.menu = menu
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> toggleFavorite(item)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupComponent() {
        getComponent()
            .inject(this)
    }

    private fun setTextView(title: String?) {
        setTitle("")
        findViewById<TextView>(ResourceIds.toolbarTitle).text = title
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // When savedInstanceState is non-null the fragment manager has already recreated the
        // fragment, so it is only looked up to re-assign the field, not replaced.
        if (savedInstanceState == null) {
            categoryId?.let {
                // Both the id and a care-pack flag are needed; a missing id or missing extras
                // finishes the activity instead of showing an empty screen.
                if (fromCarePack != null) {
                    fragment = CategoryFragment.newInstance(it, fromCarePack!!, filters)
                    replaceFragment(R.id.container, fragment)
                } else {
                    finish()
                }
            } ?: finish()
        } else {
            (supportFragmentManager.findFragmentById(R.id.container) as? CategoryFragment)?.let { fragment = it }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Mirrors the fragment's reported flag onto the favorite item: true shows the black-tinted
        // favorited icon, false the plain one.
        menu?.findItem(R.id.action_favorite)?.setCheckedIconDrawable(
            toChecked = isLoading,
            drawableChecked = getTintedDrawable(
                context = this,
                drawableRes = R.drawable.ic_action_favorited,
                tintColorRes = R.color.black
            ),
            drawableUnchecked = resources.getDrawable(R.drawable.ic_action_favorite, theme)
        )
    }

    private fun toggleFavorite(item: MenuItem) {
        item.toggleCheckedIcon(
            drawableChecked = getTintedDrawable(
                context = this,
                drawableRes = R.drawable.ic_action_favorited,
                tintColorRes = R.color.black
            ),
            drawableUnchecked = resources.getDrawable(R.drawable.ic_action_favorite, theme)
        )

        // isChecked is read after toggleCheckedIcon, so the fragment receives the state that call
        // left on the item.
        fragment.onBookmarkClicked(item.isChecked)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun setupNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
        // Coming from the dashboard selects the dashboard tab; otherwise, including when the flag
        // is absent, the products tab is selected.
        bottomNavNavigation.setupNavigation(
            bottomNavigationView,
            if (fromDashboard == true) TabScreen.DASHBOARD else TabScreen.PRODUCTS,
            trackerHelper,
            "app/category"
        )
    }

    companion object {

        fun newIntent(
            context: Context,
            categoryId: String,
            categoryName: String,
            fromDashboard: Boolean = false,
            fromCarePack: Boolean = false,
            filters: List<Filter>? = null
        ): Intent {
            return Intent(context, CategoryActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_FROM_DASHBOARD, fromDashboard)
                putExtra(EXTRA_FROM_CARE_PACK, fromCarePack)
                val json = a_2.Default
                // Uses the same serializer lookup as the filters property, so a null list is
                // written as JSON null and a list round-trips unchanged.
                val serializer = json.serializersModule.serializer(typeOf<List<Filter>?>()) as b_2<List<Filter>?>
                putExtra(
                    EXTRA_FILTERS,
                    json.encodeToString(serializer, filters)
                )
            }
        }

        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_CATEGORY_NAME = "extra_category_name"
        private const val EXTRA_FROM_DASHBOARD = "extra_from_dashboard"
        private const val EXTRA_FROM_CARE_PACK = "extra_from_care_pack"
        private const val EXTRA_FILTERS = "extra_filters"
    }
}
