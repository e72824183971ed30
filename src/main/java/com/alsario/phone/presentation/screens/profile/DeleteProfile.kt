/*
 * Deletes a profile through the repository with the same steps as clearing a PIN: set the busy
 * flag, clear the error, then report success or the error to the state and the callback.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

suspend fun ProfileViewModel.deleteProfile(profileId: Int, onResult: (Boolean, String?) -> Unit) {
    _uiState.update { it.copy(isProfileOperationInProgress = true, errorMessage = null) }
    // A Loading result leaves the busy flag set and never invokes the callback.
    when (val result = profileRepository.deleteProfile(profileId)) {
        is Result.Success -> {
            _uiState.update { it.copy(isProfileOperationInProgress = false, errorMessage = null) }
            onResult(true, null)
        }
        is Result.Error -> {
            val message = result.exception.message?.takeIf { it.isNotBlank() } ?: "Failed to delete profile"
            _uiState.update { it.copy(isProfileOperationInProgress = false, errorMessage = message) }
            onResult(false, message)
        }
        is Result.Loading -> Unit
    }
}
