/*
 * Handles a tap on one profile. A locked PIN-protected profile is put into the shared pending
 * state, and any other profile is selected through the view model, with onSelected wrapped in a
 * callback.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.screens.home.HomeStateCallback

internal class ProfileClickHandler(
    private val profile: ManagedProfile,
    private val viewModel: ProfileViewModel,
    private val uiState: State<ProfileUiState>,
    private val pendingPinProfile: MutableState<ManagedProfile?>,
    private val onSelected: () -> Unit,
) : () -> Unit {
    /**
     * uiState is read at tap time, so a profile unlocked after this handler was built is selected
     * directly.
     */
    override fun invoke() {
        // A PIN-protected profile that is not unlocked yet asks for its PIN first
        if (profile.pinEnabled && profile.id !in uiState.value.unlockedProfileIds) {
            pendingPinProfile.value = profile
        } else {
            viewModel.selectProfile(
                profileId = profile.id,
                onSelected = HomeStateCallback(onSelected, 1),
            )
        }
    }
}
