/*
 * Removes a profile's PIN through the view model using the supplied pin, and clears the PIN dialog
 * state only when that call succeeds.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class ClearProfilePinAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val pin: String,
    val pinDialogState: MutableState<ProfilePinDialogState?>
) {
    suspend operator fun invoke() {
        val result =
            viewModel.clearProfilePin(
                profile.id,
                pin
            )
        // Error and Loading results leave the dialog state set.
        if (result is Result.Success) {
            pinDialogState.value = null
        }
    }
}
