/*
 * The backend's root address (scheme and host, no trailing slash), against which DtoMapper joins
 * server-relative image paths. It is the build's API base URL without its /api/ segment; requests
 * to it are pointed at the configured backend like any other API request.
 */
package api

import com.alsario.phone.BuildConfig

object ApiConstants {
    /** For example https://backend.example for the API base https://backend.example/api/. */
    val BASE_URL: String = BuildConfig.API_BASE_URL.trimEnd('/').removeSuffix("/api")
}
