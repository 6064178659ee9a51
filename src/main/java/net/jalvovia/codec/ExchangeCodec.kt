package net.jalvovia.codec

import okio.Sink
import okio.Source
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection

/**
 * Implementations write a request and read its response over the connection exposed by this codec.
 */
interface ExchangeCodec {
  /** Returns an output stream where the request body bytes should be written. */
  fun createRequestBody(request: Request, contentLength: Long): Sink

  /** Writes the headers of [request]. */
  fun writeRequestHeaders(request: Request)

  fun flushRequest()

  /**
   * Separate from flushRequest so callers can push buffered bytes without ending the request.
   */
  fun finishRequest()

  /** Parses the response headers; may return null. */
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  /** Returns a stream that reads the response body. */
  fun openResponseBody(response: Response): Source

  /** Cancels any in-flight operations. */
  fun cancel()

  /** The connection used by this codec. */
  val connection: RealConnection

  /** Returns the reported length of the response body. */
  fun reportedContentLength(response: Response): Long
}
