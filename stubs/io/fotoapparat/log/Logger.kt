// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: the receiver of the
// camera's log messages.
package io.fotoapparat.log

interface Logger {
    fun log(message: String)
}
