// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the side of the device
// a camera faces.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition() {
        override fun toString() = "LensPosition.Back"
    }
}
