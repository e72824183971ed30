/*
 * Declares the PlaybackRepository implementation, which holds a playback progress DAO and a
 * profile state manager supplied through its constructor. Every read and write goes to the rows
 * of the active profile.
 */
package app.data.playback

import app.domain.repository.PlaybackRepository

import com.alsario.phone.data.local.dao.PlaybackProgressDao
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.entity.PlaybackProgressEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class PlaybackProgressStore(
    internal val playbackProgressDao: PlaybackProgressDao,
    private val profileStateManager: ProfileStateManager,
) : PlaybackRepository {
    /** Follows the active profile: a profile switch moves the flow to that profile's rows. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getAllProgress(): Flow<List<PlaybackProgressEntity>> =
        profileStateManager.activeProfileId.flatMapLatest { profileId ->
            playbackProgressDao.getAllProgress(profileId)
        }

    /** Deletes the rows of every profile, not only the active one. */
    override suspend fun clearAll() {
        playbackProgressDao.clearAll()
    }

    override suspend fun getProgress(contentId: String): PlaybackProgressEntity? =
        playbackProgressDao.getProgress(profileStateManager.activeProfileId.first(), contentId)

    /** The season and episode numbers are stored as the row's seasonId and episodeId. */
    override suspend fun saveProgress(
        contentId: String,
        position: Long,
        duration: Long,
        title: String?,
        imageUrl: String?,
        seasonNumber: String?,
        episodeNumber: String?
    ) {
        playbackProgressDao.saveProgress(
            PlaybackProgressEntity(
                profileId = profileStateManager.activeProfileId.first(),
                contentId = contentId,
                position = position,
                duration = duration,
                timestamp = System.currentTimeMillis(),
                title = title,
                imageUrl = imageUrl,
                seasonId = seasonNumber,
                episodeId = episodeNumber,
            )
        )
    }
}
