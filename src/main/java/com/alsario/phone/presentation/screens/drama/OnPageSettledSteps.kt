/*
 * On a page change, stores the episode that was left as finished, then ends the playback session
 * when an id is given.
 */
package com.alsario.phone.presentation.screens.drama

import com.alsario.phone.domain.model.Episode

internal suspend fun DramaFeedViewModel.onPageSettledSteps(
    finishedEpisode: Episode,
    finishedIndex: Int,
    currentPosMs: Long,
    durationMs: Long,
    contentId: String?,
) {
    saveProgressFor(finishedEpisode, finishedIndex, currentPosMs, durationMs, contentId, forceHeartbeat = true)
    contentId?.let { contentRepository.endPlaybackSession(it) }
}
