// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the error a camera
// reports to its error callback.
package io.fotoapparat.exception.camera

open class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
