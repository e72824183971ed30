/*
 * Switches the active profile. The profile index goes to the profile repository unchanged; nothing
 * is returned.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository

/** Makes one profile the active one through the [ProfileRepository]. */
class SetActiveProfileUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int) {
        repository.setActiveProfile(profileIndex)
    }
}
