/*
 * Logs each failed API answer (status 400 and up) with its method and path, and each request that
 * failed in transport before rethrowing it. Answers pass on unchanged: callers read the status and
 * error body themselves through retrofit2.Response.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the path is logged: query strings may carry tokens or credentials.
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Timber.w(e, "HTTP ${request.method} ${request.url.encodedPath} failed")
            throw e
        }
        if (response.code >= 400) {
            Timber.w("HTTP ${request.method} ${request.url.encodedPath} -> ${response.code}")
        }
        return response
    }
}
