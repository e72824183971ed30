/*
 * Decides whether a post-roll display ad may appear, combining how playback ended with the
 * AdsConfig placements.
 */
package com.alsario.phone.domain.model

/**
 * Pure decision rules for the optional post-roll: a display
 * format (house fullscreen / interstitial) may be shown only on a
 * natural end of a VOD title (never on live channels).
 */
object PostRollRules {

    private val displayFormats = setOf(
        AdFormat.HOUSE_FULLSCREEN,
        AdFormat.INTERSTITIAL
    )

    fun isDisplayFormat(placement: AdPlacement): Boolean =
        placement.slot == AdSlot.POST_ROLL && placement.format in displayFormats

    /**
     * @param endedNaturally true only when playback reached the end of its source.
     */
    fun shouldShow(endedNaturally: Boolean, isLive: Boolean, config: AdsConfig): Boolean {
        // The cheap flag checks run first, so placements are looked up only for a naturally ended,
        // non-live title with ads enabled; a live stream ending returns false at once.
        if (!endedNaturally || isLive || !config.enabled) return false
        val placements = config.placementsFor(AdSlot.POST_ROLL)
        // Shown only when a post-roll placement with a display format is configured.
        return placements.any { isDisplayFormat(it) }
    }
}
