// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a picture or preview
// size in pixels.
package io.fotoapparat.parameter

data class Resolution(val width: Int, val height: Int) {

    val area: Int
        get() = width * height

    /** Width over height; 0 for an empty resolution. */
    val aspectRatio: Float
        get() = if (width == 0 || height == 0) 0f else width.toFloat() / height
}
