// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: flash selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

fun off(): Iterable<Flash>.() -> Flash? = single(Flash.Off)
