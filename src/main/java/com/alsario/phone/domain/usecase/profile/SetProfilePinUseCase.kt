/*
 * Sets a profile's PIN. The profile index, the new PIN and the current PIN, if any, go to the
 * profile repository unchanged, and its result comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.Result

/** Sets the PIN of one profile through the [ProfileRepository]. */
class SetProfilePinUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int, pin: String, confirmPin: String?): Result<Unit> =
        repository.setProfilePin(profileIndex, pin, confirmPin)
}
