/*
 * Shows a preview of a URL and lets the user share it as an image. Launch works like the link
 * screen: createIntent stores the URL and title as extras, and onCreate reads them and, on a fresh
 * start, places a PreviewFragment for the URL or finishes when none is given. The share action
 * loads the same URL through Picasso, writes the bitmap to a PNG in the app's external pictures
 * folder and hands a FileProvider URI for that file to a share chooser.
 */
package com.fenbenor.presentation.scenes.internalpreview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.FileProvider
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.preview.PreviewFragment
import text.replaceFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class InternalPreviewActivity : ABaseActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_NAME = "extra_name"

        fun createIntent(context: Context, url: String, newsName: String): Intent {
            return Intent(context, InternalPreviewActivity::class.java)
                .apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_NAME, newsName)
                }
        }
    }

    /**
     * Both are read lazily on first use, so each is null when the intent or its extras are
     * missing.
     */
    private val url by lazy { intent?.extras?.getString(EXTRA_URL) }
    private val newsName by lazy { intent?.extras?.getString(EXTRA_NAME) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.internal_preview_activity)
        setupToolbar(true)
        title = newsName
        showContentFragment(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.internal_preview_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item starts a download of the URL as a bitmap, and the item is then still
        // passed on to the base handler.
        if (item.itemId == R.id.action_share) {
            Picasso.get()
                .load(url)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        bitmap?.let { saveAndShareBitmap(it) }
                    }

                    // A failed load does nothing, so the share tap has no visible effect.
                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                })
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showContentFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            url?.let {
                val fragment = PreviewFragment.newInstance(it)
                replaceFragment(R.id.container, fragment)
            } ?: run {
                finish()
            }
        }
    }

    /**
     * Compresses the bitmap to PNG in memory, writes it to a new temp file and shares that file
     * through a content URI. Any IOException is only printed, and the finally block closes the
     * stream either way.
     */
    private fun saveAndShareBitmap(bitmap: Bitmap) {

        var fileOutputStream: FileOutputStream? = null

        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            val bytes = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
            val storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val photoFile = File.createTempFile("product_img", ".png", storageDirectory)
            photoFile.createNewFile()
            fileOutputStream = FileOutputStream(photoFile)
            fileOutputStream.write(bytes.toByteArray())
            val contentUri: Uri =
                FileProvider.getUriForFile(this, "com.hp.salescentral.provider", photoFile)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Share Image"))
            fileOutputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
