// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves. There is no camera
// device here: the camera's frames come from the image file named by the system property
// "fotoapparat.image" (read at each start; a relative name is taken in the app's files directory);
// the preview shows it and each picture is its bytes.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.math.max

/**
 * The image file is one back camera whose only resolution is the image's own size. Opening it,
 * taking pictures and closing it run in order on the camera's own thread; errors go to
 * [cameraErrorCallback] on the main thread.
 */
class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val focusView: FocusView?,
    private val lensPosition: Iterable<LensPosition>.() -> LensPosition?,
    private val cameraConfiguration: CameraConfiguration,
    private val cameraErrorCallback: (CameraException) -> Unit,
    private val logger: Logger
) {

    private class OpenCamera(val image: File, val pictureResolution: Resolution)

    private val mainHandler = Handler(Looper.getMainLooper())
    private val cameraExecutor = Executors.newSingleThreadExecutor(daemonThreads("fotoapparat-camera"))
    private val waitExecutor = Executors.newCachedThreadPool(daemonThreads("fotoapparat-result"))

    /** Touched only on the camera thread. */
    private var openCamera: OpenCamera? = null

    fun start() {
        cameraExecutor.execute {
            try {
                open()
            } catch (e: CameraException) {
                logger.log("Camera failed to start: ${e.message}")
                mainHandler.post { cameraErrorCallback(e) }
            }
        }
    }

    fun stop() {
        cameraExecutor.execute {
            if (openCamera != null) {
                openCamera = null
                logger.log("Camera stopped")
            }
            mainHandler.post {
                view.showPreview(null)
                focusView?.onFocusRequest = null
            }
        }
    }

    /** Fails, so the result is null, when the camera is not started. */
    fun takePicture(): PhotoResult {
        val picture = cameraExecutor.submit(Callable {
            val camera = openCamera ?: throw CameraException("The camera is not started")
            val bytes = camera.image.readBytes()
            logger.log("Picture taken: ${camera.image.name}, ${camera.pictureResolution.width}x" +
                    "${camera.pictureResolution.height}")
            Photo(bytes, 0)
        })
        return PhotoResult(PendingResult(picture, logger, waitExecutor))
    }

    private fun open() {
        val path = System.getProperty(IMAGE_PROPERTY)
            ?: throw CameraException("No camera here: system property $IMAGE_PROPERTY names no image file")
        // A relative name is looked up in the app's files directory.
        val image = File(path).takeIf { it.isAbsolute } ?: File(context.filesDir, path)
        if (!image.isFile) {
            throw CameraException("No camera here: the camera image $image does not exist")
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(image.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw CameraException("The camera image $image is not a decodable image")
        }
        val resolutions = listOf(Resolution(bounds.outWidth, bounds.outHeight))

        val lens = lensPosition(listOf(LensPosition.Back))
            ?: throw CameraException("No camera found for the requested lens position")
        val flash = cameraConfiguration.flashMode(listOf(Flash.Off))
        val focus = cameraConfiguration.focusMode(listOf(FocusMode.ContinuousFocusPicture, FocusMode.Auto))
        val pictureResolution = cameraConfiguration.pictureResolution(resolutions)
        val previewResolution = cameraConfiguration.previewResolution(resolutions)
        if (flash == null || focus == null || pictureResolution == null || previewResolution == null) {
            throw CameraException("Unsupported camera configuration: flash $flash, focus $focus, " +
                    "picture $pictureResolution, preview $previewResolution")
        }

        val preview = decodePreview(image, previewResolution)
            ?: throw CameraException("The camera image $image is not a decodable image")
        openCamera = OpenCamera(image, pictureResolution)
        logger.log("Camera started: $lens, $flash, $focus, picture ${pictureResolution.width}x" +
                "${pictureResolution.height}, preview ${previewResolution.width}x${previewResolution.height}")
        mainHandler.post {
            view.showPreview(preview)
            focusView?.onFocusRequest = { x, y ->
                logger.log("Focus requested at ($x, $y) with $focus: the still image is always in focus")
            }
        }
    }

    /** Decodes no larger than the preview needs: the largest power-of-two sampling that keeps it. */
    private fun decodePreview(image: File, previewResolution: Resolution): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(image.path, bounds)
        val previewSide = max(previewResolution.width, previewResolution.height)
        val viewSide = max(view.width, view.height).takeIf { it > 0 } ?: previewSide
        var sampleSize = 1
        while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= viewSide) {
            sampleSize *= 2
        }
        return BitmapFactory.decodeFile(image.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }

    private companion object {
        const val IMAGE_PROPERTY = "fotoapparat.image"

        fun daemonThreads(name: String) = ThreadFactory { runnable ->
            Thread(runnable, name).apply { isDaemon = true }
        }
    }
}
