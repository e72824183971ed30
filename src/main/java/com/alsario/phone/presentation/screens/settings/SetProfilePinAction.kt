/*
 * Sets or removes a profile's PIN from the PIN dialog, then clears the dialog state when the view
 * model reports success.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class SetProfilePinAction(
    val profile: ManagedProfile,
    val pin: String,
    val viewModel: ProfilesViewModel,
    val pinInput: String,
    val pinDialogState: MutableState<ProfilePinDialogState?>
) {
    suspend operator fun invoke() {
        // A profile without a PIN always goes to setProfilePin, even with a blank pin; with a PIN
        // enabled, a blank pin such as "" calls clearProfilePin with only pinInput.
        val result = when {
            !profile.pinEnabled -> viewModel.setProfilePin(profile.id, pin, pinInput)
            pin.isNotBlank() -> viewModel.setProfilePin(profile.id, pin, pinInput)
            else -> viewModel.clearProfilePin(profile.id, pinInput)
        }
        if (result is Result.Success) {
            pinDialogState.value = null
        }
    }
}
