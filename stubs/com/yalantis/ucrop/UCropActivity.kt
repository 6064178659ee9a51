// Stand-in for uCrop's crop screen (com.yalantis.ucrop), which no registry here serves: it crops
// without asking, taking the largest centred rectangle of the requested ratio, and writes a JPEG.
package com.yalantis.ucrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Finishes with RESULT_OK and the output Uri once the crop is written, or with
 * [UCrop.RESULT_ERROR] and the Throwable when it fails.
 */
class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        @Suppress("DEPRECATION")
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        @Suppress("DEPRECATION")
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        if (source == null || destination == null) {
            finishWithError(IllegalArgumentException("Both input and output Uri must be given"))
            return
        }
        // Decoding and scaling a photo can take long, so it stays off the main thread.
        Thread({
            val result = runCatching { crop(source, destination) }
            runOnUiThread {
                // On success only the output Uri is returned, whereas uCrop's own screen also puts
                // the crop's aspect ratio, size and offset in the result.
                result.fold(
                    onSuccess = {
                        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
                        finish()
                    },
                    onFailure = { finishWithError(it) }
                )
            }
        }, "ucrop").start()
    }

    private fun finishWithError(error: Throwable) {
        Log.e(TAG, "Crop failed", error)
        setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, error))
        finish()
    }

    private fun crop(source: Uri, destination: Uri) {
        val bytes = open(source).use { it.readBytes() }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IOException("Not a decodable image: $source")
        }
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Int.MAX_VALUE)
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Int.MAX_VALUE)

        // Halving while the image stays at least twice the largest allowed result loses nothing
        // of the output's quality.
        var sampleSize = 1
        while ((bounds.outWidth / (sampleSize * 2)).toLong() >= maxWidth * 2L &&
            (bounds.outHeight / (sampleSize * 2)).toLong() >= maxHeight * 2L) {
            sampleSize *= 2
        }
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size,
            BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("Not a decodable image: $source")
        val upright = rotateUpright(decoded, bytes)

        val (cropWidth, cropHeight) = if (ratioX > 0f && ratioY > 0f) {
            val widthForFullHeight = (upright.height * ratioX / ratioY).roundToInt()
            if (widthForFullHeight <= upright.width) {
                widthForFullHeight to upright.height
            } else {
                upright.width to (upright.width * ratioY / ratioX).roundToInt()
            }
        } else {
            // Without an aspect ratio the whole upright image is kept, whereas uCrop's screen lets
            // the user choose the crop.
            upright.width to upright.height
        }
        val cropped = Bitmap.createBitmap(upright, (upright.width - cropWidth) / 2,
            (upright.height - cropHeight) / 2, cropWidth.coerceAtLeast(1), cropHeight.coerceAtLeast(1))

        val scale = min(1f, min(maxWidth / cropped.width.toFloat(), maxHeight / cropped.height.toFloat()))
        val result = if (scale < 1f) {
            Bitmap.createScaledBitmap(cropped, (cropped.width * scale).roundToInt().coerceAtLeast(1),
                (cropped.height * scale).roundToInt().coerceAtLeast(1), true)
        } else {
            cropped
        }
        create(destination).use { output ->
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)) {
                throw IOException("Could not write the cropped image to $destination")
            }
        }
    }

    /** Applies the rotation the EXIF orientation asks for; images without one stay as they are. */
    private fun rotateUpright(bitmap: Bitmap, bytes: ByteArray): Bitmap {
        val orientation = bytes.inputStream().use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        // Only the three plain rotations are undone here, and mirrored EXIF orientations stay as
        // decoded, whereas uCrop also flips those.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
            Matrix().apply { postRotate(degrees) }, true)
    }

    private fun open(uri: Uri): InputStream = if (uri.scheme == ContentResolver.SCHEME_FILE) {
        FileInputStream(File(requireNotNull(uri.path) { "No path in $uri" }))
    } else {
        contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
    }

    private fun create(uri: Uri): OutputStream = if (uri.scheme == ContentResolver.SCHEME_FILE) {
        FileOutputStream(File(requireNotNull(uri.path) { "No path in $uri" }))
    } else {
        contentResolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")
    }

    private companion object {
        const val TAG = "UCropActivity"
        const val JPEG_QUALITY = 90
    }
}
