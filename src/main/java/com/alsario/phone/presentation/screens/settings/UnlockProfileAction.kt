/*
 * Verifies the entered PIN for a profile and, only when the result is a Success marked unlocked,
 * switches to that profile and closes the PIN dialog.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class UnlockProfileAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val pin: String,
    val pinDialogState: MutableState<ProfilePinDialogState?>
) {
    suspend operator fun invoke() {
        val result = viewModel.verifyProfilePin(profile.id, pin)
        // A failed call or a Success with unlocked false changes nothing.
        if (result is Result.Success && result.data.unlocked) {
            viewModel.setActiveProfile(profile.id)
            pinDialogState.value = null
        }
    }
}
