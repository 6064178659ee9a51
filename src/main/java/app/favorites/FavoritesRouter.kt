package app.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.text.startActivitySafely
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.favorites.products.FavoritesProductsActivity
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity

class FavoritesRouter(
    private val context: Context,
    private val trackerHelper: AnalyticsTracker
) {

    fun openCategory(categoryId: String, categoryName: String) {
        val bundle = Bundle()
        // The analytics bundle tags the screen under "hp_value" and the category id under "hp_oid"
        // before the event is logged.
        bundle.putString("hp_value", "app/favorites_category")
        bundle.putString("hp_oid", categoryId)
        trackerHelper.logEventWithBundle(bundle, "hp_cat_click")
        context.startActivitySafely(
            CategoryActivity.newIntent(
                context,
                categoryId,
                categoryName,
                true
            )
        )
    }

    fun openFavoritesProducts() {
        val bundle = Bundle()
        bundle.putString("hp_value", "app/favorites_products")
        // Both favorites entries share the "hp_screen_click" event and differ only by "hp_value".
        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        context.startActivitySafely(FavoritesProductsActivity.createIntent(context))
    }

    fun openFavoritesSupplies(doc: List<AssetDocument>) {
        val bundle = Bundle()
        bundle.putString("hp_value", "app/favorites_supplies")
        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        context.startActivitySafely(FavoritesSuppliesActivity.createIntent(context, doc))
    }

    fun openHome(activity: Activity) {
        // CLEAR_TOP reuses a HomeActivity already in the task and drops the activities above it.
        // Finishing this activity afterwards removes it even when Home was not in the stack.
        activity.startActivity(
            HomeActivity
                .createIntent(activity.applicationContext)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        activity.finish()
    }
}
