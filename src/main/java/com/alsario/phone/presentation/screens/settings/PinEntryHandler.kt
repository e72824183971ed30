/*
 * Turns a single-PIN callback into a fire-and-forget coroutine in the given scope that runs
 * VerifyProfilePinAction for one profile.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinEntryHandler(
    val scope: CoroutineScope,
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val pinState: MutableState<ProfilePinDialogState?>,
) : (String) -> Unit {

    override fun invoke(pin: String) {
        // Returns before the check finishes, and cancelling scope cancels it.
        scope.launch { VerifyProfilePinAction(viewModel, profile, pin, pinState)() }
    }
}
