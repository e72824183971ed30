/*
 * Checks a trimmed PIN for a profile. When the repository reports the profile unlocked, it makes
 * that profile active and clears cached content. A success with unlocked false is a rejection with
 * a localized message, which is separate from a repository error whose blank message falls back to
 * fixed text.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.R
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.verifyProfilePin(
    profileId: Int,
    pin: String,
    onResult: (Boolean, String?) -> Unit,
) {
    _uiState.update { it.copy(isProfileOperationInProgress = true, error = null) }

    val trimmedPin = pin.trim()
    when (
        val outcome = (profileRepository as ProfileRepositoryImpl)
            .verifyProfilePin(profileId, trimmedPin)
    ) {
        is Result.Success -> {
            // Success only means the check ran, and the unlocked flag decides the result. The
            // early return skips activation and cache clearing.
            if (!outcome.data.unlocked) {
                val msg = context.getString(R.string.profile_pin_rejected)
                _uiState.update { it.copy(isProfileOperationInProgress = false, error = msg) }
                onResult(false, msg)
                return
            }

            // PIN accepted: switch to the profile and drop cached content.
            (profileRepository as ProfileRepositoryImpl).setActiveProfile(profileId)
            contentRepository.clearCache()

            // Unlike selectProfile, this path does not reset device lists or call loadProfileData.
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = null) }
            onResult(true, null)
        }
        is Result.Error -> {
            val msg = outcome.exception.message?.takeIf { it.isNotBlank() } ?: "Failed to verify profile PIN"
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = msg) }
            onResult(false, msg)
        }
        is Result.Loading -> Unit
    }
}
