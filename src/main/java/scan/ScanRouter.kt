/*
 * Opens the product screen for a scanned product and finishes the current activity, so going back
 * skips the scanner.
 */
package scan

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity

class ScanRouter(
    private val activity: ABaseActivity
) {
    fun openProduct(categoryId: String, productId: String, fromCarePack: Boolean) {
        activity.startActivity(ProductActivity.newIntent(activity.applicationContext, categoryId, productId, fromCarePack))
        activity.finish()
    }

}
