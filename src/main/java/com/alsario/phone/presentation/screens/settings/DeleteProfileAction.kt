/*
 * Deletes a profile by id and, on success, clears the confirmation state that holds the profile
 * waiting to be deleted.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.MutableState
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

class DeleteProfileAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile,
    val deleteDialogState: MutableState<ManagedProfile?>
) {
    suspend operator fun invoke() {
        // Error and Loading keep that profile in the confirmation state.
        when (val result = viewModel.deleteProfile(profile.id)) {
            is Result.Success -> deleteDialogState.value = null
            is Result.Error, is Result.Loading -> Unit
        }
    }
}
