// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a taken picture as
// encoded image bytes, with the clockwise rotation that shows it upright.
package io.fotoapparat.result

class Photo(val encodedImage: ByteArray, val rotationDegrees: Int) {

    override fun equals(other: Any?): Boolean =
        other is Photo && rotationDegrees == other.rotationDegrees && encodedImage.contentEquals(other.encodedImage)

    override fun hashCode(): Int = 31 * encodedImage.contentHashCode() + rotationDegrees

    override fun toString(): String = "Photo(encodedImage=${encodedImage.size} bytes, rotationDegrees=$rotationDegrees)"
}
