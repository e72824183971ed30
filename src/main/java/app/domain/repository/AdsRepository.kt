/*
 * Declares the ads configuration of the backend and the reporting of ad events.
 */
package app.domain.repository

import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdsConfig
import kotlinx.coroutines.flow.StateFlow

interface AdsRepository {
    /** The current ads configuration; a default one until the first refresh. */
    val adsConfig: StateFlow<AdsConfig>
    /** Reloads the ads configuration for [platform]. */
    suspend fun refresh(platform: String)
    /** Reports one ad event for a placement from the app type [appType]; failures are not passed on. */
    suspend fun reportEvent(placementId: Long, event: AdEvent, appType: String)
}
