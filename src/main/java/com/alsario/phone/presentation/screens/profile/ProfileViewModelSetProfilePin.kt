/*
 * Sets or changes a profile's PIN through the repository, trimming both the new and the current
 * PIN first. The UI state's progress flag and error mirror the result. A repository error with a
 * blank or missing message falls back to fixed text.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.setProfilePin(
    profileId: Int,
    pin: String,
    currentPin: String? = null,
    onResult: (Boolean, String?) -> Unit,
) {
    _uiState.update { it.copy(isProfileOperationInProgress = true, error = null) }

    val trimmedPin = pin.trim()
    // currentPin stays null when it is not given, so the repository gets null rather than an empty
    // string.
    val trimmedCurrent = currentPin?.trim()
    when (
        val outcome = (profileRepository as ProfileRepositoryImpl)
            .setProfilePin(profileId, pin = trimmedPin, currentPin = trimmedCurrent)
    ) {
        is Result.Success -> {
            // Clearing the progress flag and error before onResult means the caller sees the
            // finished state.
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = null) }
            onResult(true, null)
        }
        is Result.Error -> {
            val msg = outcome.exception.message?.takeIf { it.isNotBlank() } ?: "Failed to set profile PIN"
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = msg) }
            onResult(false, msg)
        }
        is Result.Loading -> Unit
    }
}
