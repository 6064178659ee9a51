/*
 * Decodes a captured photo to a bitmap whose size a transformer picks from the photo's own
 * dimensions, keeping the photo's rotation.
 */
package camera.bitmap

import android.graphics.Bitmap
import io.fotoapparat.exception.UnableToDecodeBitmapException
import io.fotoapparat.parameter.Resolution as Size
import io.fotoapparat.result.BitmapPhoto as DecodedFrame
import io.fotoapparat.result.Photo as Frame

internal typealias SizeTransformer = (Size) -> Size

internal class BitmapDecoder(private val sizeTransformer: SizeTransformer): (Frame) -> DecodedFrame {
    override fun invoke(input: Frame): DecodedFrame {
        val originalSize = readImageSize(input)
        val transformedSize = sizeTransformer(originalSize)

        // A null decode result is turned into an exception, so callers never receive an empty
        // frame.
        var rawBitmap = decodeBitmap(input, scaleFactor(originalSize, transformedSize))
            ?: throw UnableToDecodeBitmapException()

        // A bitmap that is not exactly the target size is rescaled with filtering. For example, a
        // 4000x3000 bitmap with a 1000x750 target is scaled down to 1000x750.
        if (rawBitmap.width != transformedSize.width || rawBitmap.height != transformedSize.height) {
            rawBitmap = Bitmap.createScaledBitmap(rawBitmap, transformedSize.width, transformedSize.height, true)
        }

        return DecodedFrame(rawBitmap, input.rotationDegrees)
    }
}
