/*
 * Declares the locally stored playback progress of the active profile: reading one entry or all
 * of it, saving an entry, and clearing it.
 */
package app.domain.repository

import com.alsario.phone.data.local.entity.PlaybackProgressEntity
import kotlinx.coroutines.flow.Flow

interface PlaybackRepository {
    /** All saved progress entries of the active profile, as they change. */
    fun getAllProgress(): Flow<List<PlaybackProgressEntity>>
    /** Deletes all saved progress. */
    suspend fun clearAll()
    /** The saved progress of [contentId] under the active profile, or null. */
    suspend fun getProgress(contentId: String): PlaybackProgressEntity?
    /** Saves the progress of [contentId] under the active profile, stamped with the current time. */
    suspend fun saveProgress(
        contentId: String,
        position: Long,
        duration: Long,
        title: String?,
        imageUrl: String?,
        seasonNumber: String?,
        episodeNumber: String?
    )
}
