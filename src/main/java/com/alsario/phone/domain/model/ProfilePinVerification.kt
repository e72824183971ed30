/*
 * Reports the outcome of a profile PIN check, with a retry delay that defaults to zero.
 */
package com.alsario.phone.domain.model

data class ProfilePinVerification(
    val unlocked: Boolean,
    val retryAfterSeconds: Int = 0
)
