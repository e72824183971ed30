/*
 * Suspending callable that makes the captured profile active by passing only its id to the view
 * model.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.domain.model.ManagedProfile

class SetActiveProfileAction(
    val viewModel: ProfilesViewModel,
    val profile: ManagedProfile
) {
    suspend operator fun invoke() {
        viewModel.setActiveProfile(profile.id)
    }
}
