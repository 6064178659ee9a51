// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a photo decoded into a
// bitmap, with the clockwise rotation that shows it upright.
package io.fotoapparat.result

import android.graphics.Bitmap

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)
