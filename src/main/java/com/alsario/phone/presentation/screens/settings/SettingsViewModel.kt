/*
 * Backs a settings screen with one SettingsUiState in a StateFlow; every action replaces it
 * through update with a copy. Construction reads each stored preference once. The setters write a
 * preference and then mirror it into the state. logout signs out and wipes local session and
 * profile data whatever the outcome, and clearCache empties the app cache directory and the Coil
 * image caches. All work runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.alsario.phone.presentation.screens.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.domain.repository.AuthRepository
import app.domain.repository.ProfileRepository
import app.domain.repository.UserRepository
import timber.log.Timber

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val application: Application,
    private val userPreferencesManager: UserPreferencesManager,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * These are the starting values until loadSettings replaces them; if loading throws, language,
     * quality and the toggles keep these values and only error is set.
     */
    private val _uiState = MutableStateFlow(
        SettingsUiState(
            isLoading = false,
            isLoggingOut = false,
            isLoggedOut = false,
            selectedLanguage = "en",
            selectedQuality = "auto",
            autoplayEnabled = true,
            subtitlesEnabled = false,
            liveTvPlaybackMode = "classic",
            appVersion = "",
            buildNumber = 0,
            error = null,
            isCacheCleared = false
        )
    )
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    companion object {
        // Each pair holds a stored language code and its display label; the code is what
        // setLanguage receives and saves.
        val AVAILABLE_LANGUAGES = listOf(
            "system" to "System",
            "es" to "Spanish",
            "en" to "English",
            "pt" to "Portuguese",
            "fr" to "French",
            "ru" to "Русский",
            "tr" to "Türkçe",
            "sk" to "Slovenčina",
            "zh" to "中文"
        )

        // Each pair holds a stored quality key and its display label, in the same form as the
        // languages.
        val AVAILABLE_QUALITIES = listOf(
            "auto" to "Auto",
            "low" to "Low (480p)",
            "medium" to "Medium (720p)",
            "high" to "High (1080p)",
            "ultra" to "Ultra (4K)"
        )
    }

    init {
        // This runs once per view model instance, so settings load when the screen first obtains
        // it.
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            try {
                // first() takes the current value of each preference flow and stops collecting, so
                // later preference changes are not pushed here; the setters update the state
                // themselves.
                val language = userPreferencesManager.language.first()
                val quality = userPreferencesManager.quality.first()
                val autoplay = userPreferencesManager.autoplay.first()
                val subtitles = userPreferencesManager.subtitlesEnabled.first()
                val liveTvPlaybackMode = userPreferencesManager.liveTvPlaybackMode.first()

                // One update sets every field and clears isLoading together, so the screen never
                // sees a half-loaded state.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        selectedLanguage = language,
                        selectedQuality = quality,
                        autoplayEnabled = autoplay,
                        subtitlesEnabled = subtitles,
                        liveTvPlaybackMode = liveTvPlaybackMode ?: it.liveTvPlaybackMode,
                        appVersion = "2.7.17",
                        buildNumber = 2717
                    )
                }
            } catch (e: Exception) {
                Timber.e(e, "Error loading settings")
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * isLoggedOut ends true on success, on an error result and on a thrown exception, so the
     * screen can leave in every case; a Loading result leaves isLoggingOut true.
     */
    fun logout() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoggingOut = true) }

            try {
                val result = authRepository.logout()

                when (result) {
                    is Result.Success -> {
                        // Session data and the profile cache are cleared only after the server
                        // call returns, in this order, in every branch.
                        userRepository.clearSessionData()
                        profileRepository.clearLocalCache()
                        _uiState.update {
                            it.copy(isLoggingOut = false, isLoggedOut = true)
                        }
                    }
                    is Result.Error -> {
                        // Even if server logout fails, clear local tokens
                        Timber.e(result.exception, "Logout failed")
                        // Only the error and exception paths call clearTokens, and they do so
                        // before the session and profile data are cleared.
                        authRepository.clearTokens()
                        userRepository.clearSessionData()
                        profileRepository.clearLocalCache()
                        _uiState.update {
                            it.copy(isLoggingOut = false, isLoggedOut = true)
                        }
                    }
                    is Result.Loading -> { /* Ignore */ }
                }
            } catch (e: Exception) {
                // An exception from the logout call lands here and runs the same clearing steps as
                // the error branch.
                Timber.e(e, "Error during logout")
                // Clear local tokens even on exception
                authRepository.clearTokens()
                userRepository.clearSessionData()
                profileRepository.clearLocalCache()
                _uiState.update {
                    it.copy(isLoggingOut = false, isLoggedOut = true)
                }
            }
        }
    }

    /**
     * The value is saved first and then put in the state, so the shown language changes only after
     * the write completes, and the same holds for the other setters. The value is not checked
     * against AVAILABLE_LANGUAGES.
     */
    fun setLanguage(language: String) {
        viewModelScope.launch {
            userPreferencesManager.saveLanguage(language)
            _uiState.update { it.copy(selectedLanguage = language) }
        }
    }

    fun setQuality(quality: String) {
        viewModelScope.launch {
            userPreferencesManager.saveQuality(quality)
            _uiState.update { it.copy(selectedQuality = quality) }
        }
    }

    fun setAutoplay(enabled: Boolean) {
        viewModelScope.launch {
            userPreferencesManager.saveAutoplay(enabled)
            _uiState.update { it.copy(autoplayEnabled = enabled) }
        }
    }

    fun setSubtitlesEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferencesManager.saveSubtitlesEnabled(enabled)
            _uiState.update { it.copy(subtitlesEnabled = enabled) }
        }
    }

    fun setLiveTvPlaybackMode(mode: String) {
        viewModelScope.launch {
            userPreferencesManager.saveLiveTvPlaybackMode(mode)
            _uiState.update { it.copy(liveTvPlaybackMode = mode) }
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            try {
                // walkBottomUp visits children before their parent, so each directory is empty
                // when its own delete runs. cacheDir itself is visited and deleted too, hence the
                // mkdirs afterwards.
                withContext(Dispatchers.IO) {
                    // Delete everything in the app cache directory, deepest entries first
                    application.cacheDir.walkBottomUp().fold(true) { deleted, file ->
                        (file.delete() || !file.exists()) && deleted
                    }
                    // Recreate cache directory
                    application.cacheDir.mkdirs()

                    // Clear Coil's disk cache
                    val imageLoader = Coil.imageLoader(application)
                    // diskCache is nullable, so the safe call skips a loader built without a disk
                    // cache. The memory cache is cleared after withContext returns, on the scope's
                    // dispatcher.
                    imageLoader.diskCache?.clear()
                }

                // Clear memory cache on main thread
                Coil.imageLoader(application).memoryCache?.clear()

                // isCacheCleared is set only when nothing threw, and nothing in this class resets
                // it.
                _uiState.update { it.copy(isCacheCleared = true) }
            } catch (e: Exception) {
                Timber.e(e, "Error clearing cache")
                _uiState.update { it.copy(error = e.message) }
            }
        }
    }

    /**
     * This resets error after the screen has shown it; loadSettings and clearCache set error from
     * an exception message, which may itself be null.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
