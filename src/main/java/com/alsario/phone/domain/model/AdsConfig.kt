/*
 * Holds the global ad settings and placement list, and answers per-slot lookups in priority order
 * plus a freshness check against fetchedAtMs.
 */
package com.alsario.phone.domain.model

/** Full ads configuration. */
data class AdsConfig(
    val enabled: Boolean = false,
    val globalMinIntervalSeconds: Int = 0,
    val globalMaxPerSession: Int = 0,
    val globalMaxPerDay: Int = 0,
    val admobAppId: String? = null,
    val admobTestMode: Boolean = true,
    val vmapUrl: String? = null,
    val fetchedAtMs: Long = 0,
    val placements: List<AdPlacement> = emptyList(),
) {
    /**
     * Highest priority comes first, and sortedByDescending is stable, so placements with equal
     * priority keep their list order.
     */
    fun placementsFor(slot: AdSlot): List<AdPlacement> =
        placements.filter { it.slot == slot }.sortedByDescending { it.priority }

    /**
     * Gives the highest-priority VAST video placement for the slot, or null when the slot has none
     * of that format.
     */
    fun firstVastPlacement(slot: AdSlot): AdPlacement? =
        placementsFor(slot).firstOrNull { it.format == AdFormat.VAST_VIDEO }

    /** VMAP is stale after 5 hours. */
    fun isVmapStale(nowMs: Long): Boolean = nowMs - fetchedAtMs >= 5L * 60 * 60 * 1000
}
