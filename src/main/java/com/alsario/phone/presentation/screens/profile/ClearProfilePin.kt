/*
 * Clears a profile's PIN through the repository, flags the operation as in progress, then writes
 * the outcome to both the UI state and the callback.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

suspend fun ProfileViewModel.clearProfilePin(profileId: Int, pin: String?, onResult: (Boolean, String?) -> Unit) {
    _uiState.update { it.copy(isProfileOperationInProgress = true, errorMessage = null) }
    // The PIN is trimmed before it is sent, and a null PIN stays null.
    when (val result = profileRepository.clearProfilePin(profileId, pin?.trim())) {
        is Result.Success -> {
            _uiState.update { it.copy(isProfileOperationInProgress = false, errorMessage = null) }
            onResult(true, null)
        }
        is Result.Error -> {
            // A null or blank exception message falls back to the fixed text.
            val message = result.exception.message?.takeIf { it.isNotBlank() } ?: "Failed to clear profile PIN"
            _uiState.update { it.copy(isProfileOperationInProgress = false, errorMessage = message) }
            onResult(false, message)
        }
        is Result.Loading -> Unit
    }
}
