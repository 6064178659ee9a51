/*
 * Builds and launches screens from search on behalf of a single activity. It passes the shared
 * Gson instance to the target screens' intent factories along with filter lists. Some methods
 * start the screen directly. The two filter methods only return an Intent, so the caller decides
 * how to launch it.
 */
package app.search

import android.content.Intent
import android.os.Bundle
import app.text.openUrl
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.filters.FiltersActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.scan.ScanActivity
import com.google.gson.Gson as e_2

class Navigator(private val activity: ABaseActivity, private val gson: e_2) {

    fun openProduct(categoryId: String,
                    productId: String,
                    filters: List<Filter>,
                    query: String,
                    fromChatBotDocument: Boolean,
                    bundle: Bundle?) {
        // The intent is built with the application context, but the launch still goes through the
        // activity so the optional bundle is applied.
        val appContext = activity.applicationContext

        activity.startActivity(
                ProductActivity.newIntentWithFilters(appContext, gson, categoryId, productId, filters, query, fromChatBotDocument),
                bundle)
    }

    fun createPodcastFiltersIntent(appliedFilters: List<Filter>,
                                   query: String): Intent {
        val appContext = activity.applicationContext

        return PodcastFiltersActivity.createIntent(
                appContext,
                gson,
                appliedFilters,
                query,
                true)
    }

    fun createFiltersIntent(categoryId: String, filters: List<Filter>, query: String): Intent {
        val appContext = activity.applicationContext

        return FiltersActivity.createIntent(
                appContext,
                gson,
                categoryId,
                filters.toMutableList(), query)
    }

    fun openUrl(urlSearch: String) {
        activity.openUrl(urlSearch)
    }

    fun openPodcastDetail(podcastId: String, options: Bundle?) {
        // Unlike the other methods, this one passes the activity itself as the context for the
        // intent.
        activity.startActivity(PodcastDetailActivity.createIntent(activity, podcastId), options)
    }

    fun openScan(fromCarePack:Boolean) {
        val appContext = activity.applicationContext

        activity.startActivity(ScanActivity.createIntent(appContext,fromCarePack))
    }

}
