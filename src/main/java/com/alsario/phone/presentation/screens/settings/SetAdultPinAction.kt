/*
 * Sets or clears a profile's adult PIN from one dialog, choosing by whether a new PIN was typed,
 * and closes the dialog once the chosen call succeeds.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class SetAdultPinAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val adultPin: String,
    val adultPinConfirmation: String,
    val dialogState: MutableState<AdultPinDialogState?>
) {
    suspend operator fun invoke() {
        // A blank adultPin, such as whitespace only, goes to clearAdultPin with just the
        // confirmation value.
        val result =
            if (adultPin.isNotBlank()) {
                viewModel.setAdultPin(profile.id, adultPin, adultPinConfirmation)
            } else {
                viewModel.clearAdultPin(profile.id, adultPinConfirmation)
            }
        if (result is Result.Success) {
            dialogState.value = null
        }
    }
}
