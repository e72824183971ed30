/*
 * Routes a two-argument callback by the kind chosen at construction, and target and callback hold
 * different types for each kind. For kinds 0 and 1, the arguments are a success flag and an error
 * text, and only a successful save calls advanceOrFinish with the step list, the completion
 * callback and the current-step state. For any other kind, the arguments are a PIN and its
 * confirmation, and ProfileViewModel.setProfilePin is called for the given profile.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.compose.runtime.MutableState
import com.alsario.phone.presentation.screens.profile.BooleanResetHandler
import com.alsario.phone.presentation.screens.profile.ProfilePinManagementState
import com.alsario.phone.presentation.screens.profile.ProfileViewModel

// Kinds 0 and 1 continue the setup flow once a save succeeded; any other kind sets a profile PIN.
class SetupWizardLambda(
    val target: Any,
    val callback: Any,
    val state: MutableState<*>,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // A non-Boolean p1 throws ClassCastException; the error text is read but never
                // used, so a failed save leaves state unchanged.
                val success = p1 as Boolean
                @Suppress("UNUSED_VARIABLE")
                val error = p2 as String?
                if (success) advanceOrFinish(target as List<String>, callback as () -> Unit, state as MutableState<Int>)
            }
            1 -> {
                val success = p1 as Boolean
                @Suppress("UNUSED_VARIABLE")
                val error = p2 as String?
                if (success) advanceOrFinish(target as List<String>, callback as () -> Unit, state as MutableState<Int>)
            }
            else -> {
                // p1 must be a non-null String, while the confirmation may be null;
                // BooleanResetHandler receives the same state together with the constant 2.
                val pin = p1 as String
                val confirmation = p2 as String?
                val profile = callback as ProfilePinManagementState
                (target as ProfileViewModel).setProfilePin(
                    profile.profileId,
                    pin,
                    confirmation,
                    BooleanResetHandler(state, 2) as (Boolean, String) -> Unit,
                )
            }
        }
    }
}
