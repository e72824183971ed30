/*
 * Removes a profile's adult-content PIN. The profile index and the current PIN, if any, go to the
 * profile repository unchanged, and its result comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.Result

/** Clears the adult-content PIN of one profile through the [ProfileRepository]. */
class ClearAdultPinUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int, pin: String?): Result<Unit> =
        repository.clearAdultPin(profileIndex, pin)
}
