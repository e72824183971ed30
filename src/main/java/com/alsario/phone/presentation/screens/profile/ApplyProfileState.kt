/*
 * Copies a combined Triple into the UI state, reading it in order as profiles, then active profile
 * id, then unlocked profile ids.
 */
package com.alsario.phone.presentation.screens.profile

import kotlinx.coroutines.flow.update

private fun ProfileViewModel.applyProfileState(
    combined: Triple<List<AppProfile>, Int, Set<Int>>,
) {
    _uiState.update { state ->
        state.copy(
            appProfiles = combined.first,
            activeProfileId = combined.second,
            unlockedProfileIds = combined.third,
        )
    }
}
