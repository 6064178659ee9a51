/*
 * Copies an input stream to an output stream in 1 KB chunks until the end of the stream; neither
 * stream is closed or flushed.
 */
package app.text

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(output: OutputStream) {
    val buffer = ByteArray(1024)
    var bytesRead: Int = 0

    while ({ bytesRead = read(buffer); bytesRead }() != -1) {
        output.write(buffer, 0, bytesRead)
    }
}

@JvmName("copyStreamWith")
fun copyStream(input: InputStream, output: OutputStream) = input.copyStream(output)
