// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: focus mode selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.FocusMode

fun continuousFocusPicture(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun autoFocus(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Auto)
