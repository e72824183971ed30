/*
 * Makes the profile active, clears cached content, and empties the device and pending lists and
 * the error in the UI state. It then reloads profile data before calling onDone, which always
 * receives true.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.data.repository.ProfileRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun ProfileViewModel.selectProfile(profileId: Int, onDone: (Boolean) -> Unit) {
    (profileRepository as ProfileRepositoryImpl).setActiveProfile(profileId)
    contentRepository.clearCache()
    _uiState.update {
        it.copy(
            devices = emptyList(),
            pendingProfiles = emptyList(),
            pendingDevices = emptyList(),
            error = null,
        )
    }
    loadProfileData()
    onDone(true)
}
