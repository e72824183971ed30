/*
 * Thin wrapper that passes its arguments unchanged to saveProgressFor; the caller chooses the
 * finished flag.
 */
package com.alsario.phone.presentation.screens.drama

import com.alsario.phone.domain.model.Episode

/** Records watch progress for [episode] at [index]. */
internal suspend fun DramaFeedViewModel.saveCurrentEpisodeProgressSteps(
    episode: Episode,
    index: Int,
    positionMs: Long,
    durationMs: Long,
    contentId: String?,
    finished: Boolean,
) {
    saveProgressFor(episode, index, positionMs, durationMs, contentId, finished)
}
