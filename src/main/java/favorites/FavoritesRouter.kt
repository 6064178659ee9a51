/*
 * Opens the product screen for a category and product chosen from the favorites list.
 */
package favorites

import android.content.Intent
import android.os.Bundle
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity

class FavoritesRouter(private val activity: ABaseActivity) {

    fun openProduct(categoryId: String, productId: String, bundle: Bundle?) {
        ProductActivity.newIntent(activity, categoryId, productId).also {
            // A null bundle starts the activity without transition options.
            activity.startActivity(it, bundle)
        }
    }
}
