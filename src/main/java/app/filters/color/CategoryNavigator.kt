/*
 * Handles navigation from the filters screen: openCategory starts the category activity with the
 * chosen filters through the held activity, and close finishes that same activity.
 */
package app.filters.color

import android.content.Context
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity

class CategoryNavigator(private val context: Context, private val activity: ABaseActivity) {

    fun openCategory(categoryId: String, categoryName: String, filters: List<Filter>) {
        activity.startActivity(CategoryActivity.newIntent(context, categoryId, categoryName, false, false, filters))
    }

    fun close() {
        activity.finish()
    }
}
