package com.alsario.phone.presentation.screens.settings

/**
 * UI State for Settings screen.
 */
data class SettingsUiState(
    val isLoading: Boolean,
    val isLoggingOut: Boolean,
    val isLoggedOut: Boolean,
    val selectedLanguage: String,
    val selectedQuality: String,
    val autoplayEnabled: Boolean,
    val subtitlesEnabled: Boolean,
    val liveTvPlaybackMode: String,
    val appVersion: String,
    val buildNumber: Int,
    val error: String?,
    val isCacheCleared: Boolean
)
