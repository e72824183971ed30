/*
 * Reads the locally saved playback progress of one content id for the active profile. The id goes
 * to the playback repository unchanged, and null means nothing is saved for it. The repository is
 * public because the detail screen reads from it directly.
 */
package com.alsario.phone.domain.usecase.player

import app.domain.repository.PlaybackRepository
import com.alsario.phone.data.local.entity.PlaybackProgressEntity

/** Looks up saved progress for a content id through the [PlaybackRepository]. */
class GetPlaybackProgressUseCase(
    val repository: PlaybackRepository
) {
    suspend operator fun invoke(contentId: String): PlaybackProgressEntity? =
        repository.getProgress(contentId)
}
