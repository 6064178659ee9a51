package app.product

import android.content.Intent
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.hp.salescentral.R

class ProductRouter(private val activity: ABaseActivity) {

    /**
     * The share text of the product goes to the system chooser as plain text, so the user picks
     * the app that sends it.
     */
    fun showShare(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.action_share)))
    }
}
