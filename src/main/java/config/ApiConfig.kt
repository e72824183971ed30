/*
 * The backend's root address (scheme and host, no trailing slash) that ProxyImageInterceptor puts
 * in front of the server's image proxy path. It is the build's API base URL without its /api/
 * segment.
 */
package config

import com.alsario.phone.BuildConfig

object ApiConfig {
    /** For example https://backend.example for the API base https://backend.example/api/. */
    val BASE_URL: String = BuildConfig.API_BASE_URL.trimEnd('/').removeSuffix("/api")
}
