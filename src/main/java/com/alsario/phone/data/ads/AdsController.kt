/*
 * Forwards ad event telemetry, tagged with the platform string, to the ads repository in a
 * coroutine launched on a private IO scope, so the caller does not wait. It also decides which ad
 * placement, if any, to show for a slot by filtering the configured placements against the request
 * context, the active profile and frequency caps, reporting telemetry along the way. Callers first
 * ask placementFor for a placement, then call markShown when it is displayed, and report playback
 * events. markShown records the impression that later requests read back for their interval and
 * count caps. Terminal events are re-published on completionFlow, keyed by placement id. Telemetry
 * from placementFor runs on the private IO scope, while markShown and report send events inline.
 * vmapUrlFor separately yields a VMAP URL, refreshing a stale config first.
 */
package com.alsario.phone.data.ads

import app.domain.repository.AdsRepository
import app.domain.repository.ProfileRepository
import com.alsario.phone.data.local.datastore.AdsFrequencyStore
import com.alsario.phone.data.repository.AdsRepositoryImpl
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.AdRequestContext
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.domain.model.AdsConfig
import com.alsario.phone.domain.model.AdsVmap
import com.alsario.phone.domain.model.vmapContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Single source of ad placements for the phone target. Resolves an [AdPlacement]
 * for an [AdSlot] + [AdRequestContext] (kids guard from the active profile,
 * content filters, frequency caps), records impressions and reports telemetry.
 */
class AdsController(
    internal val adsRepository: AdsRepository,
    private val profileRepository: ProfileRepository,
    private val frequencyStore: AdsFrequencyStore,
) {

    /** Live ads config from the repository. */
    val adsConfigState: StateFlow<AdsConfig> =
        (adsRepository as AdsRepositoryImpl).adsConfig

    /**
     * SupervisorJob keeps one failed telemetry launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * With no subscribers emitted ids are dropped; with slow subscribers emit suspends once four
     * ids are buffered.
     */
    private val _completionEvents = MutableSharedFlow<Long>(extraBufferCapacity = 4)
    /** Emits the placement id when a placement completes, is skipped or fails. */
    val completionFlow: SharedFlow<Long> = _completionEvents.asSharedFlow()

    /**
     * Sent with every telemetry event and config refresh; volatile so a change from another thread
     * is seen by the IO launches.
     */
    @Volatile var platform: String = "phone"

    /**
     * Returns the first placement for [slot] that passes [filter], the context
     * exclusions and the frequency caps, or null when no placement applies.
     */
    suspend fun placementFor(
        slot: AdSlot,
        context: AdRequestContext,
        filter: (AdPlacement) -> Boolean,
    ): AdPlacement? {
        val cfg = adsConfigState.value
        if (!cfg.enabled) return null

        // The profile is only looked up when the caller has not already marked the request as
        // kids.
        val effectiveContext = if (context.isKidsProfile) context else
            context.copy(isKidsProfile = isKidsProfile())

        val candidates = cfg.placementsFor(slot).filter { p ->
            if (!filter(p)) return@filter false
            if (p.excludeKids && effectiveContext.isKidsProfile) return@filter false
            if (p.excludeAdult && effectiveContext.isAdultContent) return@filter false
            if (p.excludeLive && effectiveContext.isLiveContent) return@filter false
            if (p.contentTypes.isNotEmpty()) {
                // A placement restricted to content types rejects requests with no content type;
                // the match is case-insensitive only on the request side, so listed types must
                // already be lowercase.
                val ct = effectiveContext.contentType ?: return@filter false
                if (ct.lowercase() !in p.contentTypes) return@filter false
            }
            true
        }
        if (candidates.isEmpty()) return null

        // REQUEST is reported for every candidate before the caps run, so requests are counted
        // even when no ad is filled.
        candidates.forEach { placement ->
            reportTelemetry(placement.id, AdEvent.REQUEST)
        }

        // The slot counter advances on every request that has candidates, including ones the
        // global caps below reject.
        val count = frequencyStore.incrementSlotCounter(slot.key)
        val now = System.currentTimeMillis()
        val last = frequencyStore.lastShownAt
        // A zero lastShownAt means nothing was shown yet, so the elapsed time is treated as
        // unlimited and interval caps pass.
        val elapsedSeconds = if (last == 0L) Long.MAX_VALUE else (now - last) / 1000
        if (elapsedSeconds < cfg.globalMinIntervalSeconds) return null
        // A cap of zero or less disables that limit.
        if (cfg.globalMaxPerSession > 0 && frequencyStore.shownCount.get() >= cfg.globalMaxPerSession) return null
        if (cfg.globalMaxPerDay > 0 && frequencyStore.shownTodayTotal() >= cfg.globalMaxPerDay) return null

        // Candidates keep config order, so the first one whose own caps pass wins.
        val chosen = candidates.firstOrNull { fitsFrequency(it, count, elapsedSeconds) } ?: return null
        reportTelemetry(chosen.id, AdEvent.FILL)
        return chosen
    }

    /** Reports [event] for a placement in the background. */
    private fun reportTelemetry(placementId: Long, event: AdEvent) {
        // Failures are swallowed, so telemetry never affects placement selection. The repository
        // must be an AdsRepositoryImpl; any other implementation makes the cast throw
        // ClassCastException inside the launched coroutine, where runCatching swallows it.
        scope.launch {
            runCatching {
                (adsRepository as AdsRepositoryImpl).reportEvent(placementId, event, platform)
            }
        }
    }

    private suspend fun fitsFrequency(
        placement: AdPlacement,
        currentSlotCount: Int,
        secondsSinceLast: Long,
    ): Boolean {
        if (currentSlotCount <= placement.firstTriggerAfterN) return false
        // Example: firstTriggerAfterN 2 and triggerEveryN 3 fire on slot counts 5, 8, 11 and so
        // on.
        if ((currentSlotCount - placement.firstTriggerAfterN) % placement.triggerEveryN != 0) return false
        if (secondsSinceLast < placement.minIntervalSeconds) return false
        if (placement.maxPerSession > 0 &&
            (frequencyStore.shownCounts[placement.id] ?: 0) >= placement.maxPerSession
        ) return false
        if (placement.maxPerDay > 0 && frequencyStore.shownToday(placement.id) >= placement.maxPerDay) return false
        return true
    }

    /** Whether the active profile is a kids profile; false when it cannot be read. */
    private suspend fun isKidsProfile(): Boolean = runCatching {
        // Any failure, including the cast or reading the flows, yields false.
        val stateManager = profileRepository.let { it as ProfileRepositoryImpl }.profileStateManager
        val activeId = stateManager.activeProfileId.first()
        val profiles = stateManager.profiles.first()
        profiles.firstOrNull { it.id == activeId }?.isKids ?: false
    }.getOrDefault(false)

    suspend fun markShown(placement: AdPlacement) {
        // Recording before reporting keeps the caps accurate even if the report throws.
        frequencyStore.recordShown(placement.id, System.currentTimeMillis())
        (adsRepository as AdsRepositoryImpl).reportEvent(placement.id, AdEvent.IMPRESSION, platform)
    }

    suspend fun report(placement: AdPlacement, event: AdEvent) {
        try {
            (adsRepository as AdsRepositoryImpl).reportEvent(placement.id, event, platform)
        } finally {
            // Only terminal events notify completionFlow; other events are just reported.
            if (event == AdEvent.COMPLETE || event == AdEvent.SKIP || event == AdEvent.ERROR) {
                _completionEvents.emit(placement.id)
            }
        }
    }

    /** Resolved (refreshing) VMAP URL for the phone target; null when off/kids. */
    suspend fun vmapUrlFor(contentType: String, skipVmap: Boolean): String? {
        if (skipVmap) return null
        val cfg0 = adsConfigState.value
        if (cfg0.isVmapStale(System.currentTimeMillis())) {
            (adsRepository as AdsRepositoryImpl).refresh(platform)
        }
        // Read again so any update the refresh made to the config state is used.
        val cfg = adsConfigState.value
        if (!cfg.enabled) return null
        val base = cfg.vmapUrl ?: return null
        if (isKidsProfile()) return null
        return AdsVmap.buildUrl(base, vmapContentType(false, contentType), null)
    }
}
