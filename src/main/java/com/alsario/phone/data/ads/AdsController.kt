/*
 * Forwards ad event telemetry, tagged with the platform string, to the ads repository in a
 * coroutine launched on the supplied scope, so the caller does not wait.
 */
package com.alsario.phone.data.ads

import app.domain.repository.AdsRepository
import com.alsario.phone.data.repository.AdsRepositoryImpl
import com.alsario.phone.domain.model.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdsController(
    private val adsRepository: AdsRepository,
    private val scope: CoroutineScope,
    val platform: String
) {
    private fun reportTelemetry(telemetryTime: Long, event: AdEvent) {
        // The repository must be an AdsRepositoryImpl; any other implementation makes the cast
        // throw ClassCastException inside the launched coroutine.
        scope.launch {
            (adsRepository as AdsRepositoryImpl).reportEvent(telemetryTime, event, platform)
        }
    }

}
