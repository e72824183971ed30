/*
 * Fetches the ads configuration for a platform, normalizes it into an AdsConfig and publishes it
 * through a read-only StateFlow. It also sends ad events back to the server. Every refresh call
 * replaces the whole config. If the request throws, fails or returns no body, refresh publishes a
 * default AdsConfig, so a failed refresh never leaves an earlier config in place. reportEvent only
 * logs its failures and never passes them to the caller.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.AdEventRequestDto
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.AdNetwork
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.AdsConfig
import app.domain.repository.AdsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class AdsRepositoryImpl(apiService: ApiService) : AdsRepository {
    private val api = apiService
    /**
     * Starts as a default AdsConfig, so collectors of adsConfig have a value before the first
     * refresh finishes.
     */
    private val adsConfigFlow = MutableStateFlow(AdsConfig())

    override val adsConfig = adsConfigFlow.asStateFlow()

    override suspend fun refresh(platform: String) {
        // Any Throwable from the call other than cancellation is caught here, whether a network or
        // a parsing failure, and refresh returns early after resetting.
        val response = try {
            api.getAdsConfig(appType = platform)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.w(e, "Failed to load ads config")
            adsConfigFlow.value = AdsConfig()
            return
        }
        val dto = response.body()
        // A non-success status and an empty body are handled the same way as a thrown error: the
        // default config is published.
        if (!response.isSuccessful || dto == null) {
            adsConfigFlow.value = AdsConfig()
            return
        }
        // fetchedAtMs is the local wall-clock time of this successful refresh. Blank strings become
        // null, so an admobAppId of "  " is stored as null rather than as whitespace.
        adsConfigFlow.value = AdsConfig(
            enabled = dto.enabled,
            globalMinIntervalSeconds = dto.globalMinIntervalSeconds,
            globalMaxPerSession = dto.globalMaxPerSession,
            globalMaxPerDay = dto.globalMaxPerDay,
            admobAppId = dto.admobAppId?.takeIf { it.isNotBlank() },
            admobTestMode = dto.admobTestMode,
            vmapUrl = dto.vmapUrl?.takeIf { it.isNotBlank() },
            fetchedAtMs = System.currentTimeMillis(),
            placements = dto.placements.mapNotNull { item ->
                val slot = AdSlot.fromKey(item.slot) ?: return@mapNotNull null
                // A placement whose slot, format or network key is not recognized by fromKey is
                // dropped from the list rather than kept with a fallback value.
                val format = AdFormat.fromKey(item.format) ?: return@mapNotNull null
                val network = AdNetwork.fromKey(item.network) ?: return@mapNotNull null
                // Numeric limits are clamped: a triggerEveryN of 0 becomes 1 and a
                // firstTriggerAfterN of -3 becomes 0. contentTypes are lowercased, so "Movie" is
                // stored as "movie". priority and houseDurationSeconds pass through unchanged.
                AdPlacement(
                    id = item.id,
                    slot = slot,
                    format = format,
                    network = network,
                    adUnitId = item.adUnitId?.takeIf { it.isNotBlank() },
                    vastTagUrl = item.vastTagUrl?.takeIf { it.isNotBlank() },
                    houseImageUrl = item.houseImageUrl?.takeIf { it.isNotBlank() },
                    houseClickUrl = item.houseClickUrl?.takeIf { it.isNotBlank() },
                    houseDurationSeconds = item.houseDurationSeconds,
                    triggerEveryN = item.triggerEveryN.coerceAtLeast(1),
                    firstTriggerAfterN = item.firstTriggerAfterN.coerceAtLeast(0),
                    delaySeconds = item.delaySeconds.coerceAtLeast(0),
                    minIntervalSeconds = item.minIntervalSeconds.coerceAtLeast(0),
                    maxPerSession = item.maxPerSession.coerceAtLeast(0),
                    maxPerDay = item.maxPerDay.coerceAtLeast(0),
                    midRollIntervalSeconds = item.midRollIntervalSeconds.coerceAtLeast(0),
                    skippable = item.skippable,
                    skipAfterSeconds = item.skipAfterSeconds.coerceAtLeast(0),
                    excludeKids = item.excludeKids,
                    excludeAdult = item.excludeAdult,
                    excludeLive = item.excludeLive,
                    contentTypes = item.contentTypes.map { it.lowercase() },
                    priority = item.priority,
                )
            },
        )
    }

    override suspend fun reportEvent(
        placementId: Long,
        event: AdEvent,
        appType: String,
    ) {
        // The event is sent once with no retry. The response status is not checked, and no error
        // reaches the caller.
        try {
            api.reportAdEvent(
                AdEventRequestDto(
                    placementId = placementId,
                    event = event.key,
                    appType = appType,
                ),
            )
        } catch (e: Throwable) {
            Timber.w(e, "Failed to report ad event")
        }
    }
}
