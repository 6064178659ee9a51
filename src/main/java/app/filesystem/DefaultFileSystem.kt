package app.filesystem

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The [FileSystem] of the device's files, through java.io.
 */
class DefaultFileSystem : FileSystem {

    /**
     * A missing parent directory is created, then the file is opened again.
     */
    override fun openSink(file: File): Sink {
        return try {
            file.sink()
        } catch (e: FileNotFoundException) {
            file.parentFile?.mkdirs()
            file.sink()
        }
    }

    override fun openSource(file: File): Source = file.source()

    /**
     * Deleting a file that does not exist is not an error.
     */
    override fun delete(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    /**
     * Replaces [to] when it exists.
     */
    override fun rename(from: File, to: File) {
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    override fun mkdirs(directory: File) {
        if (!directory.mkdirs() && !directory.isDirectory) {
            throw IOException("failed to make directory $directory")
        }
    }

    override fun openAppender(file: File): Sink {
        return try {
            file.appendingSink()
        } catch (e: FileNotFoundException) {
            file.parentFile?.mkdirs()
            file.appendingSink()
        }
    }

    override fun size(file: File): Long = file.length()
}
