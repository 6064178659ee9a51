/*
 * Opens the supply category, yield list and yield detail screens. Each method builds the target
 * activity's intent from the held context and launches it through startActivitySafely.
 */
package supplies

import android.content.Context
import app.feedback.AnalyticsTracker
import app.text.startActivitySafely
import com.google.gson.Gson
import com.fenbenor.domain.model.Yield
import com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity
import com.fenbenor.presentation.scenes.supplies.yield.YieldActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity

class SuppliesRouter(
                     private val context: Context,
                     private val gson: Gson,
                     private val trackerHelper: AnalyticsTracker
                     ) {

    /**
     * The category string comes from the view's supplyCategoryClicks stream and is handed
     * unchanged to SupplyActivity's intent.
     */
    fun openSupplyCategory(supplyCategory: String) {
        val intent = SupplyActivity.createIntent(context, supplyCategory)
        context.startActivitySafely(intent)
    }

    fun openYieldList() {
        val intent = YieldActivity.createIntent(context)
        context.startActivitySafely(intent)
    }

    /**
     * The Yield object goes into the intent through YieldDetailActivity.createIntent.
     */
    fun openYieldDetail(yieldInfo: Yield) {
        val intent = YieldDetailActivity.createIntent(context, yieldInfo)
        context.startActivitySafely(intent)
    }
}
