/*
 * Keeps the app's name, logo, splash logo and splash background in a StateFlow that starts with a
 * default name, is then filled from values cached in DataStore, and is then replaced by the
 * server's UI config. On construction, one coroutine loads the cache and then refreshes, so fresh
 * server values always land after the cached ones. A refresh writes to DataStore before it
 * publishes, and any failure is logged while the current state stays. refreshAsync reruns the
 * refresh on demand.
 */
package com.alsario.phone.core.branding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.alsario.phone.data.remote.dto.UiConfigDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import data.remote.api.ApiService
import branding.BrandingPreferenceKeys
import branding.BrandingState
import timber.log.Timber

class AppBrandingManager(
    private val apiService: ApiService,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * SupervisorJob keeps a failed launch from cancelling the scope, so later refreshAsync calls
     * can still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val brandingState = MutableStateFlow(
        BrandingState(
            appName = "SelveMex",
            logoUrl = null,
            splashLogoUrl = null,
            splashBackground = null
        )
    )

    val brandingFlow: StateFlow<BrandingState> = brandingState.asStateFlow()

    init {
        // Both steps run in one coroutine in this order; swapping them could let stale cached
        // values overwrite a fresh server result.
        scope.launch {
            runCatching { loadPersistedBranding() }
                .onFailure { Timber.w(it, "Failed to load cached phone branding; using default branding") }
            refresh()
        }
    }

    private suspend fun loadPersistedBranding() {
        // first() reads one snapshot, so later DataStore edits reach brandingState only through
        // refresh.
        val preferences = dataStore.data.first()
        // Blank stored strings count as absent, and a blank name falls back to the default.
        brandingState.value = BrandingState(
            appName = preferences[BrandingPreferenceKeys.appName].orEmpty().ifBlank { "SelveMex" },
            logoUrl = preferences[BrandingPreferenceKeys.logoUrl].takeIf { !it.isNullOrBlank() },
            splashLogoUrl = preferences[BrandingPreferenceKeys.splashLogoUrl].takeIf { !it.isNullOrBlank() },
            splashBackground = preferences[BrandingPreferenceKeys.splashBackground].takeIf { !it.isNullOrBlank() }
        )
    }

    suspend fun refresh() {
        runCatching {
            val response = apiService.getUiConfig()
            // Because runCatching is inline, these returns exit refresh itself, leaving state and
            // cache unchanged without logging.
            if (!response.isSuccessful) return
            val config: UiConfigDto = response.body() ?: return
            val newState = BrandingState(
                appName = config.androidPhoneAppName?.takeIf { it.isNotBlank() }
                    ?: config.brandName?.takeIf { it.isNotBlank() }
                    ?: "SelveMex",
                logoUrl = normalizeUrl(
                    config.androidPhoneLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.brandLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.androidPhoneSplashLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.brandSplashLogoUrl?.takeIf { it.isNotBlank() }
                ),
                splashLogoUrl = normalizeUrl(
                    config.androidPhoneSplashLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.brandSplashLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.androidPhoneLogoUrl?.takeIf { it.isNotBlank() }
                        ?: config.brandLogoUrl?.takeIf { it.isNotBlank() }
                ),
                splashBackground = config.androidPhoneSplashBackground?.takeIf { it.isNotBlank() }
                    ?: config.brandSplashBackground?.takeIf { it.isNotBlank() }
            )

            // Null fields remove their keys, so values from an earlier config do not come back at
            // the next start.
            dataStore.edit { prefs ->
                prefs[BrandingPreferenceKeys.appName] = newState.appName
                newState.logoUrl?.let { prefs[BrandingPreferenceKeys.logoUrl] = it }
                    ?: prefs.remove(BrandingPreferenceKeys.logoUrl)
                newState.splashLogoUrl?.let { prefs[BrandingPreferenceKeys.splashLogoUrl] = it }
                    ?: prefs.remove(BrandingPreferenceKeys.splashLogoUrl)
                newState.splashBackground?.let { prefs[BrandingPreferenceKeys.splashBackground] = it }
                    ?: prefs.remove(BrandingPreferenceKeys.splashBackground)
            }
            // The state is published only after the edit succeeds; if the edit throws, the old
            // state stays and the warning is logged.
            brandingState.value = newState
        }.onFailure {
            Timber.w(it, "Failed to refresh phone branding; using cached branding")
        }
    }

    /**
     * Returns at once; the result arrives through brandingFlow.
     */
    fun refreshAsync() {
        scope.launch { refresh() }
    }

    // Absolute and inline URLs pass through; relative paths are resolved against the API server.
    private fun normalizeUrl(url: String?): String? {
        val trimmed = url?.trim()?.takeIf { it.isNotBlank() } ?: return null
        val lower = trimmed.lowercase()
        // The scheme check ignores case, but the trimmed URL keeps its original case.
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("data:") || lower.startsWith("file:") || lower.startsWith("content:")) {
            return trimmed
        }

        val base = "https://service.example/api/".trim().trimEnd('/')
        val serverRoot = base.removeSuffix("/api")

        return when {
            // Protocol-relative URLs such as "//cdn/x.png" get the https scheme.
            trimmed.startsWith("//") -> "https:${trimmed}"
            // "/api/x" resolves to serverRoot plus "/api/x", avoiding a doubled "/api"; other
            // absolute paths resolve the same way, and bare paths like "img/a.png" resolve under
            // base.
            trimmed.startsWith("/api/") -> "$serverRoot$trimmed"
            trimmed.startsWith("/") -> "$serverRoot$trimmed"
            else -> "$base/$trimmed"
        }
    }
}
