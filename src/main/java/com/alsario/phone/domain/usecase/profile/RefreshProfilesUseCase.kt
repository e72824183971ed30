/*
 * Reloads the profiles from the server through the profile repository and returns its result as
 * it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

/** Refreshes the profiles through the [ProfileRepository]. */
class RefreshProfilesUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(): Result<List<ManagedProfile>> =
        repository.refreshProfiles()
}
