/*
 * Handles a category click by logging an analytics event carrying the category id. It then starts
 * the category screen with that id and name through startActivitySafely.
 */
package categories

import android.content.Context
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.products.category.CategoryActivity

class CategoryRouter(private val context: Context, private val trackerHelper: AnalyticsTracker) {

    fun openCategory(categoryId: String, categoryName: String) {
        val bundle = Bundle()
        bundle.putString("hp_value", "app/products_category")
        bundle.putString("hp_oid", categoryId)
        // Logged before the navigation, so the event is sent even if the activity does not start.
        trackerHelper.logEventWithBundle(bundle, "hp_cat_click")
        context.startActivitySafely(CategoryActivity.newIntent(context, categoryId, categoryName))
    }
}
