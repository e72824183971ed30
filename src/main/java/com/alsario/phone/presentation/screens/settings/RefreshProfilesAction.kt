/*
 * Suspending callable that asks the profiles view model to refresh its profile list.
 */
package com.alsario.phone.presentation.screens.settings

class RefreshProfilesAction(
    val viewModel: ProfilesViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshProfiles()
    }
}
