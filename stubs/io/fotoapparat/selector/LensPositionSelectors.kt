// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: lens position
// selectors.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

fun back(): Iterable<LensPosition>.() -> LensPosition? = single(LensPosition.Back)
