// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the builder that starts
// UCropActivity for a crop and reads the cropped image's Uri from the result.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The destination may be the source itself: the source is read completely before the crop is
 * written.
 */
class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    /** The crop is the largest centred rectangle with this width to height ratio. */
    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        require(x > 0f && y > 0f) { "Aspect ratio must be positive: $x:$y" }
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    /** A larger crop is scaled down, keeping its ratio, to fit inside width x height pixels. */
    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        require(width > 0 && height > 0) { "Max result size must be positive: ${width}x$height" }
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    /** The result comes back to the fragment's onActivityResult with [REQUEST_CROP]. */
    fun start(context: Context, fragment: Fragment) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent(context, UCropActivity::class.java).putExtras(extras), REQUEST_CROP)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96

        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        internal const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        internal const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri, or null when the result holds none. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? {
            @Suppress("DEPRECATION")
            return intent.getParcelableExtra(EXTRA_OUTPUT_URI)
        }
    }
}
