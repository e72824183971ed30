/*
 * Uploads the whole profile list through the profile repository and returns the list the server
 * keeps, as the repository reports it.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.Result

/** Syncs the full profile list through the [ProfileRepository]. */
class SyncProfilesUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profiles: List<ManagedProfile>): Result<List<ManagedProfile>> =
        repository.syncProfiles(profiles)
}
