/*
 * Forwards every IMA ad error to the player's stream resolver as an ERROR event tagged with the
 * player's current ad slot, doing nothing when no resolver is set.
 */
package app.player

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.presentation.player.ExoPlayerManager

internal class AdErrorHandler(private val player: ExoPlayerManager) : AdErrorEvent.AdErrorListener {
    override fun onAdError(error: AdErrorEvent) {
        player.streamResolver?.invoke(player.adSlot, AdEvent.ERROR)
    }
}
