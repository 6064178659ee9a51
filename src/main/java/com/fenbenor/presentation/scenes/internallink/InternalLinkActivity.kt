/*
 * Shows an in-app link on its own screen. createIntent packs the URL and a title into the launch
 * intent. onCreate reads both back from the extras, uses the title for the toolbar and, on a fresh
 * start, puts an InternalLinkFragment for that URL into the container. If no URL is given, the
 * activity finishes at once.
 */
package com.fenbenor.presentation.scenes.internallink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import text.replaceFragment
import app.webview.InternalLinkFragment

class InternalLinkActivity : ABaseActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_NAME = "extra_name"

        fun createIntent(context: Context, url: String, newsName: String): Intent {
            return Intent(context, InternalLinkActivity::class.java)
                .apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_NAME, newsName)
                }
        }
    }

    private val url by lazy { intent?.extras?.getString(EXTRA_URL) }
    private val newsName by lazy { intent?.extras?.getString(EXTRA_NAME) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.internal_link_activity)
        setupToolbar(true)
        title = newsName
        showContentFragment(savedInstanceState)
    }

    private fun showContentFragment(savedInstanceState: Bundle?) {
        // A restored instance already gets its fragment back from the saved state, so only a fresh
        // start builds one.
        if (savedInstanceState == null) {
            url?.let {
                val fragment = InternalLinkFragment.newInstance(it)
                replaceFragment(R.id.container, fragment)
            } ?: run {
                finish()
            }
        }
    }

}
