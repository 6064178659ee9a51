// Stand-in for the Play services vision BarcodeDetector, whose served build needs Google Play services
// on the device: decoding is handed on to zxing, which reads every format it knows (the app asks for
// format 0, all formats).
package com.google.android.gms.vision.barcode

import android.content.Context
import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.google.zxing.MultiFormatReader

class BarcodeDetector private constructor() {

    private var released = false

    /** A released detector is no longer operational. */
    val isOperational: Boolean
        get() = !released

    fun release() {
        released = true
    }

    fun detect(frame: Frame): SparseArray<Barcode> {
        val found = SparseArray<Barcode>()
        val bitmap = frame.bitmap ?: return found
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(image, hints)
                .forEachIndexed { index, result -> found.put(index, Barcode(result.text)) }
        } catch (notFound: NotFoundException) {
            // no barcode in this frame: the empty array says so
        }
        return found
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {

        fun setBarcodeFormats(@Suppress("UNUSED_PARAMETER") formats: Int): Builder = this

        fun build(): BarcodeDetector = BarcodeDetector()
    }
}
