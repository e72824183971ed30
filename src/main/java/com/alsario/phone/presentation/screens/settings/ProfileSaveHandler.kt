/*
 * Wraps profile saving as a six-argument function value: each call starts a coroutine in scope
 * that forwards every field, plus the editor's dialog state, to SaveProfileAction.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSaveHandler(
    val scope: CoroutineScope,
    val viewModel: ProfilesViewModel,
    val pinState: MutableState<ProfileDialogState?>,
) : (Int?, String, String, Boolean, Boolean, String?) -> Unit {

    override fun invoke(
        profileId: Int?,
        name: String,
        color: String,
        kids: Boolean,
        enabled: Boolean,
        pin: String?,
    ) {
        // invoke returns immediately, so the save runs later and stops if scope is cancelled.
        scope.launch {
            SaveProfileAction(
                viewModel,
                profileId,
                name,
                color,
                kids,
                enabled,
                pin,
                pinState,
            )()
        }
    }
}
