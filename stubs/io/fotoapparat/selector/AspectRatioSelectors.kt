// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: selectors that keep
// only the resolutions of one aspect ratio and let another selector pick among them.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

private const val ASPECT_RATIO_TOLERANCE = 0.01f

/** 16:9, in either orientation. */
fun wideRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? =
    aspectRatio(16f / 9f, selector)

/** 4:3, in either orientation. */
fun standardRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? =
    aspectRatio(4f / 3f, selector)

private fun aspectRatio(
    ratio: Float,
    selector: Iterable<Resolution>.() -> Resolution?
): Iterable<Resolution>.() -> Resolution? = {
    filter { resolution ->
        val landscape = if (resolution.width >= resolution.height) resolution
            else Resolution(resolution.height, resolution.width)
        abs(landscape.aspectRatio - ratio) <= ratio * ASPECT_RATIO_TOLERANCE
    }.selector()
}
