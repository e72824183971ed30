/*
 * Declares the locally stored playback progress of the active profile: reading all of it and
 * clearing it.
 */
package app.domain.repository

import com.alsario.phone.data.local.entity.PlaybackProgressEntity
import kotlinx.coroutines.flow.Flow

interface PlaybackRepository {
    /** All saved progress entries of the active profile, as they change. */
    fun getAllProgress(): Flow<List<PlaybackProgressEntity>>
    /** Deletes all saved progress. */
    suspend fun clearAll()
}
