// Stand-in for the Play services vision Frame. The served play-services-vision detector loads its
// decoder from Google Play services at run time, which is not on this host; this one holds a bitmap
// for the zxing-backed BarcodeDetector beside it.
package com.google.android.gms.vision

import android.graphics.Bitmap

class Frame private constructor(val bitmap: Bitmap?) {

    class Builder {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap): Builder = apply { this.bitmap = bitmap }

        fun build(): Frame = Frame(bitmap)
    }
}
