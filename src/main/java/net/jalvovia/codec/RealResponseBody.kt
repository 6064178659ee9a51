/*
 * Response body that reports a fixed length and media type given at construction and reads from
 * the source it was handed.
 */
package net.jalvovia.codec

import okio.BufferedSource
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody as TicketResponse

class RealResponseBody(private val mediaTypeString: String?, private val length: Long,
        private val bodySource: BufferedSource): TicketResponse() {
    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType? {
        // A null or unparseable type string yields no media type.
        return if (mediaTypeString != null)
            mediaTypeString.toMediaTypeOrNull()
        else
            null
    }

    override fun source(): BufferedSource {
        return bodySource
    }
}
