/*
 * Checks the trimmed name, then picks the target id, which means updating an existing profile or
 * creating one. It builds the profile from the inputs plus the existing profile's avatar and PIN
 * state, and writes the whole sorted list back through the repository. The in-progress flag is
 * raised only after both checks pass, and cleared again on success or error. onResult receives the
 * outcome and any message.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.R
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.update

/**
 * Creates or updates a profile, keeping the existing profile's avatar and PIN state,
 * and saves the whole profile list sorted.
 */
internal suspend fun ProfileViewModel.saveProfile(
    name: String,
    profileId: Int? = null,
    onResult: (Boolean, String?) -> Unit,
    color: String = "",
    pinEnabled: Boolean = false,
    addonsLimited: Boolean = false,
    locked: Boolean = false,
) {
    val trimmedName = name.trim()
    if (trimmedName.isEmpty()) {
        val msg = context.getString(R.string.profile_name_required)
        setError(msg)
        onResult(false, msg)
        return
    }
    val sourceProfiles = _uiState.value.profiles
    // A null profileId means create. nextProfileId picks an id from the current list, and if it
    // returns null the save stops with the max-reached error before any state changes.
    val targetId = profileId ?: nextProfileId(sourceProfiles)
    if (targetId == null) {
        val msg = context.getString(R.string.profile_max_reached)
        setError(msg)
        onResult(false, msg)
        return
    }

    _uiState.update { it.copy(isProfileOperationInProgress = true, error = null) }

    val existing = sourceProfiles.find { it.id == targetId }
    val otherProfiles = sourceProfiles.filterNot { it.id == targetId }

    val trimmedColor = color.trim()
    // An empty or whitespace-only color falls back to the fixed default.
    val safeColor = if (trimmedColor.isBlank()) "#1E88E5" else trimmedColor

    // Profile 1 can never be locked.
    val updatedProfile = ManagedProfile(
        targetId,
        trimmedName,
        safeColor,
        pinEnabled,
        addonsLimited,
        existing?.avatarId,
        existing?.pinEnabled ?: false,
        existing?.pinLockedUntil,
        locked && targetId != 1,
    )

    // The edited profile replaces its old entry. The list is ordered by id, with the lowercase
    // name as tie-breaker, so ids 3, 1, 2 are saved as 1, 2, 3.
    val merged = (otherProfiles + updatedProfile).sortedWith(compareBy({ it.id }, { it.name.lowercase() }))
    val outcome = (profileRepository as ProfileRepositoryImpl).syncProfiles(merged)

    when (outcome) {
        is Result.Success -> {
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = null) }
            onResult(true, null)
        }
        is Result.Error -> {
            // A null or blank exception message is replaced by fixed text, so a failed save always
            // reports a non-empty message.
            val msg = outcome.exception.message?.takeIf { it.isNotBlank() } ?: "Failed to save profile"
            _uiState.update { it.copy(isProfileOperationInProgress = false, error = msg) }
            onResult(false, msg)
        }
        is Result.Loading -> Unit
    }
}
