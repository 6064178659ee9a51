/*
 * A size transformer that keeps the photo at its original size.
 */
package camera.bitmap

import io.fotoapparat.parameter.Resolution as Size

internal fun identity(): (Size) -> Size {
    return { it }
}
