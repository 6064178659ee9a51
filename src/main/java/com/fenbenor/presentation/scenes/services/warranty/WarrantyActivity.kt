/*
 * Shows a web page, whose URL comes in the launching intent, inside the bottom-navigation shell
 * under a warranty title. createIntent stores the URL under a private key, and the lazy url reads
 * it back. onCreate then either loads it into an InternalLinkFragment or closes the screen. The
 * navigation bar is set up after injection and released in onDestroy.
 */
package com.fenbenor.presentation.scenes.services.warranty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import javax.inject.Inject
import app.nav.TabNavigator
import app.nav.TabScreen
import text.replaceFragment
import app.webview.InternalLinkFragment

class WarrantyActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    /**
     * Read from the extras once, on first access; null when the intent has no extras or no value
     * for the key.
     */
    private val url: String? by lazy {
        intent?.extras?.getString(EXTRA_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.warranty_activity)
        setupToolbar(true, R.string.services_section_warranty)
        // This step uses no injected field, so it can run before inject; setupNavigation cannot.
        showWarrantyContent(savedInstanceState)
        activityComponent().inject(this)
        bottomNavNavigation.setupNavigation(findViewById(ResourceIds.bottomNavigation), TabScreen.DASHBOARD, trackerHelper, "app/services")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun showWarrantyContent(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Without a URL there is nothing to show
            if (url != null) {
                // A delegated property cannot be smart-cast, so the null check above does not
                // carry over and !! is needed.
                replaceFragment(R.id.container, InternalLinkFragment.newInstance(url!!))
            } else {
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"

        fun createIntent(context: Context, url: String) = Intent(context, WarrantyActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
        }
    }
}
