/*
 * Sets a profile's adult-content PIN. The profile index, the new PIN and the current PIN, if any,
 * go to the profile repository unchanged, and its result comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.Result

/** Sets the adult-content PIN of one profile through the [ProfileRepository]. */
class SetAdultPinUseCase(
    private val repository: ProfileRepository
) {
    /** [confirmPin] defaults to null because the setup wizard sets a first PIN without one. */
    suspend operator fun invoke(profileIndex: Int, pin: String, confirmPin: String? = null): Result<Unit> =
        repository.setAdultPin(profileIndex, pin, confirmPin)
}
