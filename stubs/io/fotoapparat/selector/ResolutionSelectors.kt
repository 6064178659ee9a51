// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: resolution selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

fun highestResolution(): Iterable<Resolution>.() -> Resolution? = {
    maxByOrNull { it.area }
}
