/*
 * Immutable setup wizard screen state, which SetupWizardViewModel exposes as uiState.
 */
package com.alsario.phone.presentation.screens.setup

data class SetupWizardUiState(
    val isLoading: Boolean,
    val isSaving: Boolean,
    val needsProfileStep: Boolean,
    val liveTvPlaybackMode: String,
    val error: String?,
)
