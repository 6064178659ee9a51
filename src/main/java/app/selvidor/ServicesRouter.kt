/*
 * Turns presenter requests into screen navigation on the supplied activity, logging an analytics
 * event first. Each public method calls trackScreenClick with its own screen name and then starts
 * one activity. It builds that activity's intent from its arguments or from string resources.
 * openHeaderLink alone branches, choosing between an external URL, a product screen and an
 * internal link screen.
 */
package app.selvidor

import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.text.openUrl
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.services.dorreno.DorreNoActivity
import com.fenbenor.presentation.scenes.services.warranty.WarrantyActivity

class ServicesRouter(
    private val activity: ABaseActivity,
    private val trackerHelper: AnalyticsTracker
) {

    /**
     * Logs hp_screen_click with a bundle whose hp_value is the screen name prefixed by app/; for
     * example, openDorreNo sends app/serviceslanding_search.
     */
    private fun trackScreenClick(screenName: String) {
        val bundle = Bundle().apply {
            putString("hp_value", "app/$screenName")
        }

        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
    }

    fun openHeaderLink(isExternal: Boolean, headerLink: String) {
        trackScreenClick("serviceslanding_article")

        // External links go to openUrl. Internal links that start with the product scheme open a
        // product page, and any other internal link opens in InternalLinkActivity under the
        // services title.
        if (isExternal) {
            activity.openUrl(headerLink)
        } else if(headerLink.startsWith("hpsc://product?product_id=")) {
            val product = headerLink.replace("hpsc://product?product_id=","")
            activity.startActivity(
                ProductActivity.newIntent(
                    activity,
                    "0",
                    product
                )
            )
        } else {
            val title = activity.getString(R.string.services_title)
            activity.startActivity(
                InternalLinkActivity.createIntent(
                    activity,
                    headerLink,
                    title
                )
            )
        }
    }

    fun openDaasProduct(daasOid: String) {
        trackScreenClick("serviceslanding_daas")

        activity.startActivity(
            ProductActivity.newIntent(
                activity,
                "0",
                daasOid
            )
        )
    }

    fun openDaasCalculator() {
        trackScreenClick("serviceslanding_daas_calculator")

        // The calculator address comes from a string resource rather than from the click, so this
        // method takes no arguments.
        val daasUrl = activity.getString(R.string.services_section_daas_calculator_url)
        val title = activity.getString(R.string.services_title)
        activity.startActivity(
            InternalLinkActivity.createIntent(
                activity,
                daasUrl,
                title
            )
        )
    }

    fun openServicesInfo(servicesOid: String) {
        trackScreenClick("serviceslanding_infos")

        // The sales content string becomes the category screen's title, and servicesOid is passed
        // through unchanged.
        val title = activity.getString(R.string.services_section_sales_content)
        activity.startActivity(
            CategoryActivity.newIntent(
                activity,
                servicesOid,
                title
            )
        )
    }

    fun openDorreNo() {
        trackScreenClick("serviceslanding_search")

        activity.startActivity(
            DorreNoActivity.createIntent(activity)
        )
    }

    fun openWarrantyPage(warrantyUrl: String) {
        trackScreenClick("serviceslanding_warranty")

        activity.startActivity(
            WarrantyActivity.createIntent(activity, warrantyUrl)
        )
    }
}
