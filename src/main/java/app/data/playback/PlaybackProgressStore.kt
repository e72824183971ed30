/*
 * Declares the PlaybackRepository implementation, which holds a playback progress DAO and a
 * profile state manager supplied through its constructor.
 */
package app.data.playback

import app.domain.repository.PlaybackRepository

import com.alsario.phone.data.local.dao.PlaybackProgressDao
import com.alsario.phone.data.local.datastore.ProfileStateManager

class PlaybackProgressStore(
    private val playbackProgressDao: PlaybackProgressDao,
    private val profileStateManager: ProfileStateManager,
) : PlaybackRepository
