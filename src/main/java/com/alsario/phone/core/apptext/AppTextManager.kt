/*
 * Fetches a language's key-to-text bundle from the CMS repository on an IO coroutine scope and
 * publishes it as a state flow. ensureLoaded records the requested language before the fetch
 * starts, so repeat calls are skipped while it runs, and a success replaces the whole map.
 */
package com.alsario.phone.core.apptext

import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.domain.repository.CmsRepository
import timber.log.Timber

class AppTextManager(
    private val cmsRepository: CmsRepository
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var currentLanguage: String? = null

    private val _texts = MutableStateFlow<Map<String, String>>(emptyMap())
    val texts: StateFlow<Map<String, String>> = _texts.asStateFlow()

    @Synchronized
    fun ensureLoaded(languageCode: String) {
        // Example: " EN " becomes "en", and a blank code falls back to "en".
        val normalized = languageCode.trim().lowercase().ifBlank { "en" }
        if (currentLanguage == normalized) return
        currentLanguage = normalized

        scope.launch {
            when (val result = cmsRepository.getAppTextBundle(normalized, forceRefresh = false)) {
                is Result.Success -> {
                    synchronized(this@AppTextManager) {
                        if (currentLanguage == normalized) {
                            _texts.value = result.data.texts
                        }
                    }
                }
                is Result.Error -> {
                    // Permit retry even if the first load fails.
                    synchronized(this@AppTextManager) {
                        if (currentLanguage == normalized) {
                            // This is cleared only if no newer language was requested meanwhile, and
                            // the previously published map stays in place.
                            currentLanguage = null
                        }
                    }
                    Timber.e(result.exception, "Failed to load app text bundle for %s", normalized)
                }
                is Result.Loading -> Unit
            }
        }
    }
}
