// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the selectors that
// choose the camera's settings from those it supports.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution

data class CameraConfiguration(
    val flashMode: Iterable<Flash>.() -> Flash?,
    val focusMode: Iterable<FocusMode>.() -> FocusMode?,
    val pictureResolution: Iterable<Resolution>.() -> Resolution?,
    val previewResolution: Iterable<Resolution>.() -> Resolution?
)
