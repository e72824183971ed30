/*
 * Sends a JSON POST over HttpURLConnection with fixed timeouts and an optional bearer header, and
 * returns the status code, with a capped body when one is asked for. Both public methods go
 * through send. Send maps connection and IO failures to status -1 and disconnects in finally on
 * every path after the connection opens.
 */
package app.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * `HttpURLConnection` based JSON POST client.
 *
 * The response body is read when requested, otherwise the response stream is just closed.
 */
internal class HttpUrlClient : HttpClient {

    override fun post(path: String, jsonBody: String, bearerToken: String?): HttpResult =
        send(path, jsonBody, bearerToken, readBody = true)

    override fun postStatus(path: String, jsonBody: String, bearerToken: String?): Int =
        send(path, jsonBody, bearerToken, readBody = false).status

    /** Single HTTP POST; reads the response body only when [readBody] asks for it. */
    private fun send(
        path: String,
        jsonBody: String,
        bearerToken: String?,
        readBody: Boolean,
    ): HttpResult {
        // A URL that cannot be opened, or that opens as a non-HTTP connection, yields -1 with no
        // connection to clean up.
        val connection = (try {
            URL(path).openConnection() as? HttpURLConnection
        } catch (_: IOException) {
            null
        }) ?: return HttpResult(status = -1, body = null)

        return try {
            connection.requestMethod = "POST"
            connection.connectTimeout = connectTimeoutMs
            connection.readTimeout = readTimeoutMs
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            // A null, empty or whitespace-only token sends no Authorization header.
            if (!bearerToken.isNullOrBlank()) {
                connection.setRequestProperty("Authorization", "Bearer $bearerToken")
            }

            // Closing the output stream here finishes the upload before responseCode is read.
            connection.outputStream.use { it.write(jsonBody.toByteArray(Charsets.UTF_8)) }

            val code = connection.responseCode
            val s = try {
                // Codes of 400 and above carry their payload on errorStream. If neither stream can
                // be obtained, the code is still returned, with a null body.
                if (code >= 400) connection.errorStream else connection.inputStream
            } catch (_: Throwable) {
                null
            }
            val body = if (readBody) {
                runCatching { HttpGateway.readBody(s) }.getOrNull()
            } else {
                // The unread stream is closed to release it, and any failure while closing is
                // ignored.
                runCatching { s?.close() }
                null
            }
            HttpResult(status = code, body = body)
        } catch (_: IOException) {
            HttpResult(status = -1, body = null)
        } catch (_: IllegalArgumentException) {
            HttpResult(status = -1, body = null)
        } finally {
            connection.disconnect()
        }
    }

    private val connectTimeoutMs: Int = 10_000
    private val readTimeoutMs: Int = 15_000
}
