/*
 * Hosts the search screen and picks a SearchFragment for the container from the launch intent.
 * createIntent stores a care-pack flag that the lazy fromCarePack reads back, with false as the
 * default. onCreate sets the layout, adds the fragment on first creation, shows the toolbar and
 * then routes the intent. A search action there swaps in a fragment seeded with the query. Back
 * presses close the screen with a fade-out instead of the default transition.
 */
package com.fenbenor.presentation.scenes.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.search.SearchFragment
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity

class SearchActivity : ABaseActivity() {
    private val fromCarePack: Boolean by lazy {
        intent?.extras?.getBoolean(EXTRA_FROM_CARE_PACK) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        addInitialFragment(savedInstanceState)
        setupToolbar(true)
        routeIntent(savedInstanceState, intent)
    }

    /**
     * The search-action branch replaces the container on every creation, even after a restore, so
     * the incoming query wins over restored state.
     */
    private fun routeIntent(savedInstanceState: Bundle?, intent: Intent) {
        // Search requests coming from Google actions carry the query as an extra
        if (intent.action == "com.google.android.gms.actions.SEARCH_ACTION") {
            val query = intent.getStringExtra(SearchManager.QUERY)
            replaceFragment(R.id.container, SearchFragment.newInstance(fromCarePack, query!!))
        } else if (savedInstanceState == null) {
            replaceFragment(R.id.container, SearchFragment.newInstance(fromCarePack))
        }
    }

    /**
     * Adds initial fragment when activity is created for the first time
     */
    private fun addInitialFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, SearchFragment.newInstance(fromCarePack))
        }
    }

    override fun onBackPressed() {
        closeScreen()
        // Gives the incoming screen no animation and fades out the one that is leaving.
        overridePendingTransition(R.anim.no_animation, android.R.anim.fade_out)
    }

    companion object {
        private const val EXTRA_FROM_CARE_PACK = "extra_from_care_pack"

        /**
         * Creates an intent that launches the SearchActivity
         */
        fun createIntent(context: Context, fromCarePack: Boolean = false): Intent {
            return Intent(context, SearchActivity::class.java).putExtra(EXTRA_FROM_CARE_PACK, fromCarePack)
        }

        /** This companion, under the name some callers reach it by. */
        val launcher: Companion get() = this
    }

}
