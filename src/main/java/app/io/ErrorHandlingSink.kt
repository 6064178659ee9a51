package app.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A forwarding sink that catches [IOException]s.
 * Once the [onException] callback has been called, no further exceptions will be thrown,
 * subsequent writes are discarded and all other calls are no-ops.
 */
class ErrorHandlingSink(
	delegate: Sink,
	private val onException: (e: IOException) -> Unit
) : ForwardingSink(delegate) {

	/**
	 * Set by the first failure of any call; every later call short-circuits and onException never
	 * fires again.
	 */
	private var failed = false

	override fun write(source: Buffer, byteCount: Long) {
		if (failed) {
			// The bytes are still consumed from source, so the caller sees them as written while
			// they are dropped.
			source.skip(byteCount)
			return
		}

		try {
			super.write(source, byteCount)
		} catch (e: IOException) {
			failed = true
			onException(e)
		}
	}

	override fun close() {
		if (failed) {
			return
		}

		try {
			super.close()
		} catch (e: IOException) {
			failed = true
			onException(e)
		}
	}

	override fun flush() {
		if (failed) {
			return
		}

		try {
			super.flush()
		} catch (e: IOException) {
			failed = true
			onException(e)
		}
	}
}
