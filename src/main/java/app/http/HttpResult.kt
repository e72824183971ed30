package app.http

/**
 * HTTP response surfaced through [HttpClient].
 *
 * [status] is the HTTP status code, or `-1` on a transport-level failure
 * (no response, IO error). [body] is the (truncated) response payload, or `null`
 * when the response carried none or it was not read.
 */
data class HttpResult(val status: Int, val body: String?)
