/*
 * Immutable profiles-screen state, where activeProfileId defaults to 1 and unlocked profiles are
 * tracked by profile id.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.domain.model.ManagedProfile

data class ProfilesUiState(
    val isLoading: Boolean,
    val isProcessing: Boolean = false,
    val error: String? = null,
    val profiles: List<ManagedProfile> = emptyList(),
    val activeProfileId: Int = 1,
    val unlockedProfileIds: Set<Int> = emptySet()
)
