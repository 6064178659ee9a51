/*
 * Starts activities from the given activity: product and podcast detail screens with optional
 * launch options, and the splash screen, which also finishes the current activity so it is not
 * left on the back stack.
 */
package app.downloads

import android.os.Bundle
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity

class DownloadsRouter(private val activity: ABaseActivity) {

    fun openProduct(categoryId: String, productId: String, options: Bundle?) {
        activity.startActivity(
            ProductActivity.newIntent(activity.applicationContext, categoryId, productId),
            options
        )
    }

    fun openSplash() {
        activity.startActivity(SplashActivity.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun openPodcast(mediaId: String, bundle: Bundle?) {
        // Unlike the other routes, passes the activity itself rather than its application context.
        activity.startActivity(PodcastDetailActivity.createIntent(activity, mediaId), bundle)
    }
}
