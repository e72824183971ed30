/*
 * Exposes the account's profiles as a flow. Nothing is loaded here: the flow is the profile
 * repository's own, and callers collect it.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.ManagedProfile
import kotlinx.coroutines.flow.Flow

/** The profiles of the [ProfileRepository], as they change. */
class GetProfilesUseCase(
    private val repository: ProfileRepository
) {
    val profiles: Flow<List<ManagedProfile>>
        get() = repository.profiles
}
