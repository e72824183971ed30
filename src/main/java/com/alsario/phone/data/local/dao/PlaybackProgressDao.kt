/*
 * Declares the reads and writes of the playback_progress table: one row per profile and content
 * id, holding the saved position. Implemented in the generated style by
 * app.playback.dao.PlaybackProgressDaoImpl, which AlsaRioDatabase hands out.
 */
package com.alsario.phone.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alsario.phone.data.local.entity.PlaybackProgressEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaybackProgressDao {
    /** Stores [progress], replacing any saved row for the same profile and content id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProgress(progress: PlaybackProgressEntity)

    /** The saved row of one content id under one profile, or null. */
    @Query("SELECT * FROM playback_progress WHERE profileId = :profileId AND contentId = :contentId")
    suspend fun getProgress(profileId: Int, contentId: String): PlaybackProgressEntity?

    /** The saved row of one content id under one profile, as it changes. */
    @Query("SELECT * FROM playback_progress WHERE profileId = :profileId AND contentId = :contentId")
    fun getProgressFlow(profileId: Int, contentId: String): Flow<PlaybackProgressEntity?>

    /** All rows of one profile, newest first, as they change. */
    @Query("SELECT * FROM playback_progress WHERE profileId = :profileId ORDER BY timestamp DESC")
    fun getAllProgress(profileId: Int): Flow<List<PlaybackProgressEntity>>

    /** The newest [limit] rows of one profile, as they change. */
    @Query("SELECT * FROM playback_progress WHERE profileId = :profileId ORDER BY timestamp DESC LIMIT :limit")
    fun getRecentProgress(profileId: Int, limit: Int): Flow<List<PlaybackProgressEntity>>

    /** Deletes the row of one content id under one profile. */
    @Query("DELETE FROM playback_progress WHERE profileId = :profileId AND contentId = :contentId")
    suspend fun deleteProgress(profileId: Int, contentId: String)

    /** Deletes every row saved before [before] (epoch milliseconds). */
    @Query("DELETE FROM playback_progress WHERE timestamp < :before")
    suspend fun deleteOldProgress(before: Long)

    /** Deletes every row of one profile. */
    @Query("DELETE FROM playback_progress WHERE profileId = :profileId")
    suspend fun clearProfile(profileId: Int)

    /** Deletes every row of every profile. */
    @Query("DELETE FROM playback_progress")
    suspend fun clearAll()
}
