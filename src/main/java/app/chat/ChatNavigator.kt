/*
 * Starts the product and splash screens from the given activity. Both splash methods finish that
 * activity right after starting the splash screen. The two product methods differ only in the
 * fromChatBotDocument argument.
 */
package app.chat

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import app.text.withClearTopFlags

class ChatNavigator(
  private val activity: ABaseActivity,
) {
  /**
   * Passes fromChatBotDocument = true, unlike openProductWithoutBack.
   */
  fun openProduct(productId: String) {
    activity.startActivity(
      ProductActivity.newIntent(
        context = activity.applicationContext,
        categoryId = "0",
        productId = productId,
        fromChatBotDocument = true,
      )
    )
  }

  fun openSplash() {
    val intent = SplashActivity.createIntent(activity.applicationContext).withClearTopFlags()
    // finish() runs after startActivity, so this activity closes once the splash screen is
    // launched.
    activity.apply {
      startActivity(intent)
      finish()
    }
  }

  fun openProductWithoutBack(productId: String) {
    activity.startActivity(
      ProductActivity.newIntent(
        context = activity.applicationContext,
        categoryId = "0",
        productId = productId,
      )
    )
  }

  /**
   * Same as openSplash, but the intent is not passed through withClearTopFlags.
   */
  fun openSplashNoWrap() {
    val intent = SplashActivity.createIntent(activity.applicationContext)
    activity.apply {
      startActivity(intent)
      finish()
    }
  }
}
