/*
 * Checks an entered PIN for one profile and, if the check succeeds and reports the profile
 * unlocked, makes that profile active and then closes the PIN dialog.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class VerifyProfilePinAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val pin: String,
    val pinDialogState: MutableState<ProfilePinDialogState?>
) {
    suspend operator fun invoke() {
        val result = viewModel.verifyProfilePin(profile.id, pin)
        // A Success with unlocked false leaves the active profile and the dialog unchanged.
        if (result is Result.Success && result.data.unlocked) {
            viewModel.setActiveProfile(profile.id)
            pinDialogState.value = null
        }
    }
}
