// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a taken picture,
// to be read in the form the caller asks for.
package io.fotoapparat.result

import android.graphics.BitmapFactory
import io.fotoapparat.exception.UnableToDecodeBitmapException

class PhotoResult internal constructor(private val pendingPhoto: PendingResult<Photo>) {

    /** The picture decoded at its full size; the rotation is passed on, not applied. */
    fun toBitmap(): PendingResult<BitmapPhoto> = pendingPhoto.map { photo ->
        val bitmap = BitmapFactory.decodeByteArray(photo.encodedImage, 0, photo.encodedImage.size)
            ?: throw UnableToDecodeBitmapException()
        BitmapPhoto(bitmap, photo.rotationDegrees)
    }
}
