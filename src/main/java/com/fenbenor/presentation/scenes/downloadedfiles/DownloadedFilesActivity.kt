/*
 * Hosts the downloaded-files list. onCreate sets the layout and the titled toolbar, then places a
 * DownloadedFilesFragment in R.id.container only when there is no saved state. createIntent builds
 * the plain Intent that starts it.
 */
package com.fenbenor.presentation.scenes.downloadedfiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.downloads.DownloadedFilesFragment
import extensions.replaceFragment

class DownloadedFilesActivity : ABaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.downloaded_files_activity)
        setupToolbar(true, R.string.downloaded_files_label)
        showDefaultFragment(savedInstanceState)
    }

    private fun showDefaultFragment(savedInstanceState: Bundle?) {
        // A null bundle means a first start; a restored activity already holds its fragment, so
        // this step is skipped then.
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, DownloadedFilesFragment.newInstance())
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DownloadedFilesActivity::class.java)
        }
    }
}
