/*
 * Holds the backend base URL as a volatile field, so any thread reads its latest value, and ties
 * it to a Preferences DataStore named backend_config. Construction launches a coroutine in the
 * supplied scope that feeds every stored preferences snapshot to a BackendConfigCollector bound to
 * this handler. The companion supplies the stored keys, the URL-building helpers and the base URL
 * last configured, which DynamicBaseUrlInterceptor sends the API calls to.
 */
package com.alsario.phone.core.network

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.BackendConfigCollector

class BackendHandler(
    internal val context: Context,
    coroutineScope: CoroutineScope,
) {
    companion object {
        const val BACKEND_CONFIG = "backend_config"
        val ipKey = stringPreferencesKey("backend_ip")
        val portKey = stringPreferencesKey("backend_port")

        /** Base URL built from the stored backend_ip/backend_port; null until one is stored. */
        @Volatile
        var configuredBaseUrl: String? = null

        fun buildUrl(
            scheme: String,
            host: String?,
            port: Int?,
            path: String,
        ): String {
            val p = port?.let { ":$it" } ?: ""
            return "$scheme://$host$p$path"
        }

        // Makes sure the path ends with "/api/".
        fun normalizeApiPath(path: String?): String {
            val trimmed = path.orEmpty().trim()
            if (trimmed.isEmpty() || trimmed == "/") return "/api/"
            // Trailing slashes go first, so "/v1//" becomes "/v1/api/" and "/v1/api/" stays
            // "/v1/api/".
            val withoutTrailingSlash = trimmed.trimEnd('/')
            return when {
                withoutTrailingSlash.endsWith("/api") -> "$withoutTrailingSlash/"
                else -> "$withoutTrailingSlash/api/"
            }
        }
    }

    val Context.backendDataStore by preferencesDataStore(name = BACKEND_CONFIG)

    @Volatile
    var baseUrl: String = "https://demo.backend.example/api/"

    init {
        coroutineScope.launch {
            context.backendDataStore.data
                .collect(BackendConfigCollector(this@BackendHandler))
        }
    }
}
