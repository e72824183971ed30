/*
 * Immutable setup wizard screen state, which SetupWizardLambda holds in a MutableState.
 */
package com.alsario.phone.presentation.screens.setup

data class SetupWizardUiState(
    val isLoading: Boolean,
    val isSaving: Boolean,
    val needsProfileStep: Boolean,
    val liveTvPlaybackMode: String,
    val error: String?,
)
