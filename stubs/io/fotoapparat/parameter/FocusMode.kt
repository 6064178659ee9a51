// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the focus modes the
// app asks for.
package io.fotoapparat.parameter

sealed class FocusMode {
    object ContinuousFocusPicture : FocusMode() {
        override fun toString() = "FocusMode.ContinuousFocusPicture"
    }

    object Auto : FocusMode() {
        override fun toString() = "FocusMode.Auto"
    }
}
