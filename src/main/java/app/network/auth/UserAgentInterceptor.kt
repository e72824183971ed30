/*
 * Sets the User-Agent header on every outgoing request, replacing any existing one, from the value
 * stored in TokenManager, or a fixed default string when that value is null or blank.
 */
package app.network.auth

import com.alsario.phone.data.local.datastore.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val tokenManager: TokenManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        tokenManager.awaitHydration()
        // A blank stored value is treated the same as a missing one.
        val userAgent = tokenManager.userAgent
            ?.takeIf { it.isNotBlank() }
            ?: "SelveMex-Phone/1.0 Android"

        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }
}
