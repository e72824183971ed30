/*
 * Retries GET, HEAD and OPTIONS requests once when the call throws an IOException whose message
 * contains one of the listed connection-drop phrases. Other methods pass straight through. Any
 * other IOException, or a failure on the second attempt, is rethrown to the caller.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class RetryInterceptor : Interceptor {

    companion object {
        private val SAFE_METHODS = setOf("GET", "HEAD", "OPTIONS")
        private val RETRYABLE_MESSAGES = listOf(
            "unexpected end of stream",
            "connection reset",
            "connection closed",
            "stream was reset",
            "broken pipe"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The method is uppercased, so a lowercase "get" still counts as safe.
        if (request.method.uppercase() !in SAFE_METHODS) {
            return chain.proceed(request)
        }

        var lastException: IOException? = null
        val maxAttempts = 2 // 1 original + 1 retry

        repeat(maxAttempts) { attempt ->
            try {
                if (attempt > 0) Timber.d("🔄 Retry #${attempt} for ${request.url.encodedPath}")
                // Because repeat is inline, this return exits intercept on the first response
                // received, whatever its HTTP status.
                return chain.proceed(request)
            } catch (e: IOException) {
                lastException = e
                val msg = e.message?.lowercase() ?: ""
                // Matching ignores case, and a null message never matches. With maxAttempts at 2,
                // only attempt 0 can continue, and attempt 1 always rethrows.
                if (RETRYABLE_MESSAGES.any { msg.contains(it) } && attempt < maxAttempts - 1) {
                    Timber.w("⚠️ Retryable error on ${request.method} ${request.url} (attempt ${attempt + 1}/${maxAttempts - 1}): ${e.message}")
                } else {
                    throw e
                }
            }
        }

        throw lastException ?: IOException("Retry exhausted without exception")
    }
}
