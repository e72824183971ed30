/*
 * Clears a profile's adult PIN by passing the entered adultPin to the view model, then resets the
 * adult PIN dialog state when it succeeds.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class ClearAdultPinAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val adultPin: String,
    val dialogState: MutableState<AdultPinDialogState?>
) {
    suspend operator fun invoke() {
        // Error or Loading leaves the dialog state untouched.
        when (val result = viewModel.clearAdultPin(profile.id, adultPin)) {
            is Result.Success -> dialogState.value = null
            is Result.Error, is Result.Loading -> Unit
        }
    }
}
