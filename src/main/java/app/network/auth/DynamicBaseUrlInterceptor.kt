/*
 * Sends the API calls to the configured backend. Retrofit is built on the placeholder base URL
 * https://api.example/api/; this interceptor rewrites scheme, host, port and the base path of each
 * request to that host to the backend set in the app's backend setting (BackendHandler:
 * backend_ip, backend_port), keeping the rest of the path and the query. Without a configured
 * backend, or for any other host, the request goes out unchanged.
 */
package app.network.auth

import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DynamicBaseUrlInterceptor(
    private val userPreferencesManager: UserPreferencesManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.host != PLACEHOLDER.host) return chain.proceed(request)
        val backend = BackendHandler.configuredBaseUrl?.toHttpUrlOrNull() ?: return chain.proceed(request)
        // "/api/auth/login" under the placeholder becomes "<backend path>auth/login".
        val rest = url.encodedPath.removePrefix(PLACEHOLDER.encodedPath).trimStart('/')
        val rewritten = url.newBuilder()
            .scheme(backend.scheme)
            .host(backend.host)
            .port(backend.port)
            .encodedPath(backend.encodedPath.trimEnd('/') + "/" + rest)
            .build()
        return chain.proceed(request.newBuilder().url(rewritten).build())
    }

    companion object {
        /** The base URL that the app's Retrofit instances are built with. */
        private val PLACEHOLDER = "https://api.example/api/".toHttpUrl()
    }
}
