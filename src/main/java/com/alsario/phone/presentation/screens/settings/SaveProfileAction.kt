/*
 * Saves a profile's fields through the view model and closes the edit dialog only when the save
 * reports success.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.Result

class SaveProfileAction(
    val viewModel: ProfilesViewModel,
    val profileId: Int?,
    val name: String,
    val pin: String,
    val kids: Boolean,
    val autoplay: Boolean,
    val language: String?,
    val dialogState: MutableState<ProfileDialogState?>
) {
    suspend operator fun invoke() {
        // A null profileId is passed through unchanged; on Error or Loading the dialog state is
        // left as it was.
        when (val result = viewModel.saveProfile(profileId, name, pin, kids, autoplay, language)) {
            is Result.Success -> dialogState.value = null
            is Result.Error, is Result.Loading -> Unit
        }
    }
}
