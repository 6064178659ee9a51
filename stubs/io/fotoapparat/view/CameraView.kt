// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the view that shows
// the camera preview, scaled to fill the view and cropped at the centre.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()
    private var preview: Bitmap? = null

    /** Shows [frame], or nothing when null (the camera has stopped). */
    internal fun showPreview(frame: Bitmap?) {
        preview = frame
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = preview ?: return
        if (width == 0 || height == 0) {
            return
        }
        val scale = max(width / frame.width.toFloat(), height / frame.height.toFloat())
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - frame.width * scale) / 2f, (height - frame.height * scale) / 2f)
        canvas.drawBitmap(frame, matrix, paint)
    }
}
