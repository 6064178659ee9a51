// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the flash modes the
// app asks for.
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash() {
        override fun toString() = "Flash.Off"
    }
}
