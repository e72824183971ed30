/*
 * Immutable PIN prompt snapshot: target profile, verification progress, error resource and retry
 * delay in seconds.
 */
package app.player

data class PinPromptState(
    val profileIndex: Int?,
    val verifying: Boolean,
    val errorRes: Int?,
    val retryAfterSeconds: Int
)
