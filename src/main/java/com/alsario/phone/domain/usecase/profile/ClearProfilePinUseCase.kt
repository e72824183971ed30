/*
 * Removes a profile's PIN. The profile index and the current PIN, if any, go to the profile
 * repository unchanged, and its result comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.Result

/** Clears the PIN of one profile through the [ProfileRepository]. */
class ClearProfilePinUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int, pin: String?): Result<Unit> =
        repository.clearProfilePin(profileIndex, pin)
}
