/*
 * Opens the detail screen for one podcast id passed as an intent extra, adding a
 * PodcastDetailFragment to the container on first creation; without the id the activity just
 * finishes.
 */
package com.fenbenor.presentation.scenes.podcasts.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import extensions.replaceFragment
import podcast.detail.PodcastDetailFragment

class PodcastDetailActivity : ABaseActivity() {

    private val podcastId by lazy { intent?.extras?.getString("extra_podcast_id") }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager brings the existing fragment back, so a fragment is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            if (podcastId != null) {
                replaceFragment(R.id.container, PodcastDetailFragment.newInstance(podcastId!!))
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.podcast_detail_activity)
        showInitialFragment(savedInstanceState)
    }

    companion object {

        /**
         * Writes the id under the same extra key that podcastId reads.
         */
        fun createIntent(context: Context, mediaId: String) =
                Intent(context, PodcastDetailActivity::class.java).apply {
                    putExtra("extra_podcast_id", mediaId)
                }
    }
}
