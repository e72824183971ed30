/*
 * Routes Coil image loads from hosts listed in the current secure-session policy through the
 * server's image proxy endpoint. intercept turns the request data into a URL string and asks
 * computeSecureAccessUrl for a proxy URL. It proceeds with a rebuilt request only when a proxy URL
 * comes back; any other outcome passes the original request on unchanged.
 */
package app.imageproxy

import android.net.Uri
import coil.intercept.Interceptor
import coil.request.ImageResult
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.data.remote.dto.SecureSessionPolicyDto
import config.ApiConfig
import okhttp3.HttpUrl

class ProxyImageInterceptor(
    private val wireGuard: SecureAccessCoordinator
) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val data = chain.request.data
        // Data of any other type, such as a file or resource id, skips the proxy.
        val url = when (data) {
            is String -> data
            is Uri -> data.toString()
            is HttpUrl -> data.toString()
            else -> null
        } ?: return chain.proceed(chain.request)
        // The policy is read once per request, so a policy change affects only later loads.
        val secureAccessUrl = computeSecureAccessUrl(
            originalUrl = url,
            policy = wireGuard.policyFlow.value
        ) ?: return chain.proceed(chain.request)
        val newRequest = chain.request.newBuilder()
            .data(secureAccessUrl)
            .build()
        return chain.proceed(newRequest)
    }

    // Returns the server image proxy URL when the policy routes this host through it, else null.
    private fun computeSecureAccessUrl(
        originalUrl: String,
        policy: SecureSessionPolicyDto?
    ): String? {
        if (policy == null || !policy.requiresSecureAccess || !policy.closedNetwork) return null
        if (!policy.serverProxies) return null
        val proxyHosts = policy.proxyHosts ?: emptyList()
        if (proxyHosts.isEmpty()) return null

        val uri = runCatching { Uri.parse(originalUrl) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return null

        val host = uri.host?.lowercase()?.trimEnd('.') ?: return null
        val shouldProxy = proxyHosts.any { raw ->
            val pattern = raw.trim().lowercase().trimEnd('.')
            if (pattern.isEmpty()) return@any false
            // Matches the exact host or any subdomain of it; the leading dot keeps a host that
            // merely ends with the same letters from matching.
            host == pattern || host.endsWith(".$pattern")
        }
        if (!shouldProxy) return null

        // The whole original URL is percent-encoded so its own query string survives as a single
        // url parameter.
        return "${ApiConfig.BASE_URL.trimEnd('/')}/api/proxy/image?url=${Uri.encode(originalUrl)}"
    }
}
