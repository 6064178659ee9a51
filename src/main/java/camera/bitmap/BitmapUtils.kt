/*
 * Helpers that read a photo's encoded dimensions, compute a scale ratio between two sizes, and
 * decode the photo's bytes to a bitmap.
 */
package camera.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.fotoapparat.parameter.Resolution as Size
import io.fotoapparat.result.Photo as Frame
import kotlin.math.min

private fun decodeSampled(input: Frame, sampleSize: Float): Bitmap? {
    val bitmap = BitmapFactory.Options().apply { inSampleSize = sampleSize.toInt() }.let {
        BitmapFactory.decodeByteArray(input.encodedImage, 0, input.encodedImage.size)
    }
    return bitmap
}

/**
 * With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight and returns no
 * bitmap, so the size is read without allocating pixels.
 */
private fun readBounds(input: Frame) = BitmapFactory.Options()
        .apply { inJustDecodeBounds = true }
        .run {
            BitmapFactory.decodeByteArray(input.encodedImage, 0, input.encodedImage.size, this)
            Size(width = outWidth, height = outHeight)
        }

/**
 * Takes the smaller of the two axis ratios. For example, 4000x3000 to 1000x1000 gives min(4, 3) =
 * 3.
 */
private fun computeScale(src: Size, dest: Size) = min(src.width / dest.width.toFloat(),
        src.height / dest.height.toFloat())

internal fun readImageSize(input: Frame): Size {
    return readBounds(input)
}

internal fun scaleFactor(src: Size, dest: Size): Float{
    return computeScale(src, dest)
}

internal fun decodeBitmap(input: Frame, scaleFactor: Float): Bitmap?{
    return decodeSampled(input, scaleFactor)
}
