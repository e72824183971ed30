/*
 * Finishes the current episode by writing its progress, then ending the playback session; each step
 * is skipped when its input is null.
 */
package com.alsario.phone.presentation.screens.drama

import com.alsario.phone.domain.model.Episode

internal suspend fun DramaFeedViewModel.finishCurrentEpisodeSteps(
    activeEpisode: Episode?,
    activeIndex: Int,
    currentPosMs: Long,
    durationMs: Long,
    contentId: String?,
    finished: Boolean,
) {
    activeEpisode?.let { saveProgressFor(it, activeIndex, currentPosMs, durationMs, contentId, finished) }
    contentId?.let { contentRepository.endPlaybackSession(it) }
}
