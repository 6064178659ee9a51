/*
 * Shows the services screen from six launch extras and wires up the bottom navigation bar.
 * createIntent writes all six extras, and each lazy property reads one back, giving null when it
 * is absent. onCreate loads a ServicesFragment only when every value is present, and otherwise
 * finishes the activity. It then injects the navigator and tracker and binds the bottom navigation
 * with the dashboard tab. The navigator is disposed in onDestroy.
 */
package com.fenbenor.presentation.scenes.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import app.feedback.AnalyticsTracker
import app.nav.TabNavigator
import app.nav.TabScreen
import app.selvidor.ServicesFragment
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class ServicesActivity : ABaseActivity() {
    @Inject
    lateinit var bottomNavNavigation: TabNavigator
    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    private val headerUrl: String? by lazy {
        intent?.extras?.getString(EXTRA_HEADER_URL)
    }

    private val headerLink: String? by lazy {
        intent?.extras?.getString(EXTRA_HEADER_LINK)
    }

    /**
     * This is null only when the intent has no extras at all; if extras exist but lack the key,
     * getBoolean gives false.
     */
    private val isExternal: Boolean? by lazy {
        intent?.extras?.getBoolean(EXTRA_IS_EXTERNAL)
    }

    private val servicesOid: String? by lazy {
        intent?.extras?.getString(EXTRA_SERVICES_OID)
    }

    private val warrantyUrl: String? by lazy {
        intent?.extras?.getString(EXTRA_WARRANTY_URL)
    }

    private val daasOid: String? by lazy {
        intent?.extras?.getString(EXTRA_DAAS_OID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.services_activity)
        setupToolbarWithTitle(true, R.string.services_title)
        loadServicesFragment(savedInstanceState)
        // Injection runs after the fragment is loaded, so no code before this line may touch the
        // injected fields; they are first used in the navigation setup just below.
        activityComponent().inject(this)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNavNavigation.setupNavigation(bottomNavigationView, TabScreen.DASHBOARD, trackerHelper, "app/services")
    }

    private fun loadServicesFragment(savedInstanceState: Bundle?) {
        // This runs on first creation only, because after a restore the framework brings back the
        // existing fragment. If any extra is missing, for example when the intent was not built by
        // createIntent, the screen ends instead of showing a partial fragment.
        if (savedInstanceState == null) {
            if (headerUrl != null && headerLink != null && isExternal != null && servicesOid != null && warrantyUrl != null && daasOid != null)
                replaceFragment(R.id.container,
                ServicesFragment.newInstance(
                    headerUrl!!, headerLink!!, isExternal!!, servicesOid!!, warrantyUrl!!, daasOid!!))
            else finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the navigator that was bound in onCreate, after the base class has done its own
        // teardown.
        bottomNavNavigation.dispose()
    }

    companion object {
        /**
         * createIntent and the lazy readers share these keys; renaming one side alone would stop
         * the fragment from ever loading.
         */
        private const val EXTRA_HEADER_URL = "extra_header_url"
        private const val EXTRA_HEADER_LINK = "extra_header_link"
        private const val EXTRA_IS_EXTERNAL = "extra_is_external"
        private const val EXTRA_SERVICES_OID = "extra_services_oid"
        private const val EXTRA_WARRANTY_URL = "extra_warranty_url"
        private const val EXTRA_DAAS_OID = "extra_daas_oid"

        fun createIntent(context: Context, headerUrl: String, headerLink: String, isExternal: Boolean, servicesOid: String, warrantyUrl: String, daasOid: String): Intent = Intent(context, ServicesActivity::class.java).apply {
            putExtra(EXTRA_HEADER_URL, headerUrl)
            putExtra(EXTRA_HEADER_LINK, headerLink)
            putExtra(EXTRA_IS_EXTERNAL, isExternal)
            putExtra(EXTRA_SERVICES_OID, servicesOid)
            putExtra(EXTRA_WARRANTY_URL, warrantyUrl)
            putExtra(EXTRA_DAAS_OID, daasOid)
        }
    }

}
