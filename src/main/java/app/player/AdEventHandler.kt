/*
 * Listens to IMA ad events, keeps the player's current ad slot in step with the ad's pod, and
 * reports the events that matter to the player's stream resolver.
 */
package app.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.domain.model.AdEvent as DomainAdEvent

internal class AdEventHandler(private val player: ExoPlayerManager) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {
        val podIndex = adEvent.ad?.adPodInfo?.podIndex
        // Events with no ad or pod info keep the previous slot, so they are reported under the
        // last slot seen.
        if (podIndex != null) {
            // Pod index 0 is pre-roll and -1 post-roll; any other value, such as 2, is mid-roll.
            player.adSlot = when (podIndex) {
                0 -> AdSlot.PRE_ROLL
                -1 -> AdSlot.POST_ROLL
                else -> AdSlot.MID_ROLL
            }
        }
        // The slot is updated before dispatch, so each report carries the slot of the pod that
        // raised it; unlisted event types are ignored.
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> player.streamResolver?.invoke(player.adSlot, DomainAdEvent.IMPRESSION)
            AdEvent.AdEventType.COMPLETED -> player.streamResolver?.invoke(player.adSlot, DomainAdEvent.COMPLETE)
            AdEvent.AdEventType.SKIPPED -> player.streamResolver?.invoke(player.adSlot, DomainAdEvent.SKIP)
            // Clicks and taps are both reported as a single CLICK.
            AdEvent.AdEventType.CLICKED, AdEvent.AdEventType.TAPPED -> player.streamResolver?.invoke(player.adSlot, DomainAdEvent.CLICK)
            else -> Unit
        }
    }
}
