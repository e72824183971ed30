/*
 * Any exception from the progress save is logged and swallowed, so the id is still handed to
 * endPlaybackSession afterwards.
 */
package com.alsario.phone.presentation.screens.player

import timber.log.Timber

/** Saves the final progress, then hands the id, when there is one, to the content repository. */
internal suspend fun PlayerViewModel.saveFinalProgress(
    position: Long,
    duration: Long,
    musicBrainzId: String?,
) {
    try {
        savePlaybackProgress(position, duration)
    } catch (e: Exception) {
        Timber.e(e, "Error saving final progress")
    }
    if (musicBrainzId != null) {
        // endPlaybackSession runs outside the try, so its failures propagate to the caller.
        contentRepository.endPlaybackSession(musicBrainzId)
    }
}
