/*
 * Declares file operations that hand out okio sources and sinks, so code that reads, writes or
 * moves files can be given an implementation other than the shared default.
 */
package app.filesystem

import okio.Source as x_2
import okio.Sink as z_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileSystem {
    fun openSink(file: File): z_2

    @Throws(FileNotFoundException::class)
    fun openSource(file: File): x_2

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    fun rename(
        from: File,
        to: File,
    )

    fun mkdirs(directory: File)

    @Throws(FileNotFoundException::class)
    fun openAppender(file: File): z_2

    fun size(file: File): Long

    companion object {
        /**
         * A single shared instance, exposed as a static field to Java callers.
         */
        @JvmField
        val DEFAULT: FileSystem = DefaultFileSystem()
    }
}
