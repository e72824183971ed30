/*
 * Carries either a ready playback or a failure category, so a when must handle both.
 */
package com.alsario.phone.domain.model

/** Outcome of resolving playback for Cast. */
sealed class CastPlaybackResult {
    data class Ready(val playback: CastPlayback) : CastPlaybackResult()
    data class Failed(val failure: CastFailure) : CastPlaybackResult()
}
