/*
 * Declares the broadcasts (service messages) shown to users of one platform.
 */
package app.domain.repository

import com.alsario.phone.domain.model.BroadcastInfo

interface BroadcastRepository {
    /** The current broadcasts for [platform]; empty when they cannot be loaded. */
    suspend fun getBroadcasts(platform: String): List<BroadcastInfo>
}
