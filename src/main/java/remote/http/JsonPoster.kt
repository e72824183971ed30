/*
 * Sends a JSON string as an HTTP POST through OkHttp and wraps the outcome in an HttpResult. Both
 * public calls share one private path that builds the request, adds a bearer header when a token
 * is present, runs it on the calling thread and closes the response.
 */
package remote.http

import app.http.HttpClient
import app.http.HttpResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

class JsonPoster(private val client: OkHttpClient) : HttpClient {
    override fun post(url: String, body: String, token: String?): HttpResult {
        return postRequest(url, body, token, readBody = true)
    }

    /**
     * The body is never read here, so only the status code, or -1 on failure, reaches the caller.
     */
    override fun postStatus(url: String, body: String, token: String?): Int {
        return postRequest(url, body, token, readBody = false).status
    }

    private fun postRequest(
        url: String,
        body: String,
        token: String?,
        readBody: Boolean
    ): HttpResult {
        val requestBuilder = Request.Builder().url(url)
        val requestBody = body.toRequestBody(JSON_MEDIA_TYPE)
        requestBuilder.post(requestBody)

        // A null, empty or whitespace-only token sends no Authorization header at all.
        if (!token.isNullOrBlank()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }

        return try {
            client.newCall(requestBuilder.build()).execute().use { response ->
                // Reads at most 8192 bytes of the response body; a failed read yields no body
                val responseBody = if (readBody) runCatching { response.peekBody(8192).string() }.getOrNull() else null
                // An empty body becomes null, so callers see null both for an empty reply and for
                // a status-only call.
                HttpResult(status = response.code, body = responseBody?.takeIf { it.isNotEmpty() })
            }
        } catch (e: IOException) {
            // -1 marks a request that never produced a response
            HttpResult(status = -1, body = null)
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url rejects a malformed URL with IllegalArgumentException, so a bad
            // URL is reported the same way as a network failure.
            HttpResult(status = -1, body = null)
        }
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
