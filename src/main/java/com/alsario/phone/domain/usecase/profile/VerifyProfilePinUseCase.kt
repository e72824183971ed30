/*
 * Checks a profile's PIN. The profile index and the PIN go to the profile repository unchanged,
 * and its verification result comes back as it is.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result

/** Verifies the PIN of one profile through the [ProfileRepository]. */
class VerifyProfilePinUseCase(
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int, pin: String): Result<ProfilePinVerification> =
        repository.verifyProfilePin(profileIndex, pin)
}
