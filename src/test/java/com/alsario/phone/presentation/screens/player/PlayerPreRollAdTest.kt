/*
 * In-player ads against the backend stand-in, for an account on an ad-supported tier, through the
 * app's DI-built PlayerViewModel: a movie gets the pre-roll placement's VAST tag handed to the
 * player as its ad tag (what the IMA ads loader requests) with its request, fill and impression
 * reported; a live channel gets none (the pre-roll excludes live).
 */
package com.alsario.phone.presentation.screens.player

import android.os.Looper
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerPreRollAdTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, "freeview", "freeview1234")
    private val playerManager = component.playerManagerProvider.get() as ExoPlayerManager

    private fun playerViewModel(contentId: String): PlayerViewModel {
        return StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to contentId, "startFromBeginning" to false))
    }

    private fun waitForStream(contentId: String) {
        val end = System.currentTimeMillis() + 20_000
        while (playerManager.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("content=$contentId") != true) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the stream of $contentId" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun `a movie gets the pre-roll ad tag, a live channel none`() {
        playerViewModel("101")
        waitForStream("101")
        assertEquals("https://ads.alsario.test/vast/preroll.xml", playerManager.adTagUrl)
        val events = StandInBackend.server.adEvents().filter { it.get("placement_id").asLong == 13L }.map { it.get("event").asString }
        // Request and fill are sent in the background, so their order against the impression varies.
        assertEquals(listOf("fill", "impression", "request"), events.sorted())

        playerViewModel("301")
        waitForStream("301")
        assertNull(playerManager.adTagUrl)
    }
}
