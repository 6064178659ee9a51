/*
 * Builds intents for the product detail and filter screens, opens the comparison screen for two
 * chosen products, and logs a category click. The Context and Gson given at construction are used
 * by the intent builders and by openCompare. openCompare starts its activity itself, while
 * productIntent and filtersIntent only return intents for the caller to launch.
 */
package app.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.text.startActivitySafely
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.filters.FiltersActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.products.product.compare2.CompareProductActivity
import com.google.gson.Gson

class ProductNavigator(
    context: Context,
    gson: Gson,
    private val trackerHelper: AnalyticsTracker
) {
    private val context = context
    private val gson = gson
    fun productIntent(
        categoryId: String,
        productId: String,
        fromCarePack: Boolean,
        filters: List<Filter>

    ): Intent {
        // No query is passed. The page gets only category, product, filters and the care pack
        // flag.
        return ProductActivity.newIntentWithFilters(
            context,
            gson,
            categoryId,
            productId,
            filters,
            query = null,
            fromCarePack = fromCarePack
        )
    }

    /**
     * Expects the same ((id, brand), (id, brand)) shape as the adapter's comparedProducts, and
     * passes id then brand for each product.
     */
    fun openCompare(products: Pair<Pair<String, String>, Pair<String, String>>) {
        context.startActivitySafely(
            CompareProductActivity.createIntent(
                context,
                products.first.first,
                products.first.second,
                products.second.first,
                products.second.second
            )
        )
    }

    fun trackCategoryClick(categoryId: String) {
        // The bundle holds two string entries: a fixed location value and the clicked category id.
        val bundle = Bundle().apply {
            putString("hp_value", "app/category_product")
            putString("hp_oid", categoryId)
        }

        trackerHelper.logEventWithBundle(bundle, event = "hp_cat_click")
    }

    /**
     * The filter list is copied into a new mutable list before being passed to the factory.
     */
    fun filtersIntent(
        categoryId: String,
        filters: List<Filter>
    ): Intent = FiltersActivity.FiltersIntentFactory.createIntent(context, gson, categoryId, filters.toMutableList())

}
