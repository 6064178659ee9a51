/*
 * Opens ProductActivity for a product id, building the intent from the application context with a
 * fixed "0" argument.
 */
package app.supplies

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity

class ProductNavigator(private val activity: ABaseActivity) {

    fun openProduct(productId: String) {
        val intent = ProductActivity.newIntent(activity.applicationContext, "0", productId)
        activity.startActivity(intent)
    }
}
