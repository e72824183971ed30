/*
 * Hands Media3 the same DRM session manager for every media item, ignoring the item itself, so all
 * items share one manager and its configuration.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

private class DrmSessionProvider(private val manager: DefaultDrmSessionManager) : DrmSessionManagerProvider {
    override fun get(mediaItem: MediaItem): DrmSessionManager = manager
}
