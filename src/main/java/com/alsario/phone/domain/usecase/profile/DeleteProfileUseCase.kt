/*
 * Deletes one profile. The profile index goes to the profile repository unchanged, and its result
 * comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.Result

/** Deletes a profile through the [ProfileRepository]. */
class DeleteProfileUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int): Result<Unit> =
        repository.deleteProfile(profileIndex)
}
