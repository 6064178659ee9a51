/*
 * Hosts the podcast downloads list: onCreate sets the layout, adds a PodcastDownloadsFragment on
 * first creation only, and shows a toolbar with back navigation and the downloads title.
 */
package com.fenbenor.presentation.scenes.podcasts.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import extensions.replaceFragment
import app.podcast.PodcastDownloadsFragment

class PodcastDownloadActivity : ABaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.podcast_download_activity)
        showInitialFragment(savedInstanceState)
        setupToolbarWithTitleRes(true, R.string.media_downloads_title)
    }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // A restored instance already has its fragment back from the fragment manager, so one is
        // added only on first start.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, PodcastDownloadsFragment.newInstance())
        }
    }

    companion object {

        fun createIntent(context: Context) =
                Intent(context, PodcastDownloadActivity::class.java)
    }
}
