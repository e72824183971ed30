/*
 * Adapts a two-argument PIN-change callback into a coroutine that runs SetProfilePinAction for one
 * profile, returning at once.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinChangeHandler(
    val scope: CoroutineScope,
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val pinState: MutableState<ProfilePinDialogState?>,
) : (String, String) -> Unit {

    override fun invoke(currentPin: String, newPin: String) {
        // newPin is passed before currentPin, the reverse of invoke's own parameter order.
        scope.launch { SetProfilePinAction(profile, newPin, viewModel, currentPin, pinState)() }
    }
}
