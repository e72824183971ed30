/*
 * Checks a profile's adult-content PIN. The profile index and the PIN go to the profile repository
 * unchanged, and its verification result comes back as it is. The repository is public because
 * the browse and category screens call it directly.
 */
package com.alsario.phone.domain.usecase.profile

import app.domain.repository.ProfileRepository
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result

/** Verifies the adult-content PIN of one profile through the [ProfileRepository]. */
class VerifyAdultPinUseCase(
    val profileRepository: ProfileRepository
) {
    suspend operator fun invoke(profileIndex: Int, pin: String): Result<ProfilePinVerification> =
        profileRepository.verifyAdultPin(profileIndex, pin)
}
