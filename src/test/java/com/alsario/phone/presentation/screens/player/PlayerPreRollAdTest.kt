/*
 * In-player ads against the backend stand-in, for an account on an ad-supported tier, through the
 * app's DI-built PlayerViewModel: a movie gets the pre-roll placement's VAST tag handed to the
 * player as its ad tag, which the player's IMA ads loader requests through the IMA SDK while the
 * content plays (no ad is rendered here), with its request, fill and impression reported; a live
 * channel gets none (the pre-roll excludes live), nor does a kids profile's movie.
 */
package com.alsario.phone.presentation.screens.player

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Player
import androidx.media3.exoplayer.ima.ImaAdsLoader
import app.domain.repository.ProfileRepository
import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    private val viewModels = ViewModelStore()

    private fun playerViewModel(contentId: String): PlayerViewModel {
        return StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to contentId, "startFromBeginning" to false))
            .also { viewModels.put(contentId, it) }
    }

    private fun waitForStream(contentId: String) {
        val end = System.currentTimeMillis() + 20_000
        while (playerManager.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("content=$contentId") != true) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the stream of $contentId" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The content has played (ready, or at its end: the sample stream is one second long). */
    private fun contentPlays() = playerManager.exoPlayer?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }

    @Test
    fun `a movie requests the pre-roll ad tag and plays, a live channel gets none`() {
        playerViewModel("101")
        waitForStream("101")
        assertEquals("https://ads.alsario.test/vast/preroll.xml", playerManager.adTagUrl)
        // The ads media source lets the content play once the loader has made its request.
        pumpUntil("the content to play") { contentPlays() }
        assertEquals(playerManager.adTagUrl, (playerManager.adsLoader as ImaAdsLoader).lastAdsRequest?.adTagUrl)
        val events = { StandInBackend.server.adEvents().filter { it.get("placement_id").asLong == 13L }.map { it.get("event").asString } }
        // Request, fill and impression are sent in the background, so their order varies.
        pumpUntil("the ad events") { events().size >= 3 }
        assertEquals(listOf("fill", "impression", "request"), events().sorted())

        // Leaving the player screen clears its view model before the next one plays.
        viewModels.clear()
        playerViewModel("301")
        waitForStream("301")
        assertNull(playerManager.adTagUrl)
    }

    @Test
    fun `a kids profile's movie plays with no ad request`() {
        runBlocking {
            val profiles = component.profileRepositoryProvider.get() as ProfileRepository
            assertTrue(profiles.refreshProfiles() is Result.Success)
            profiles.setActiveProfile(2)
        }
        playerViewModel("111")
        waitForStream("111")
        pumpUntil("the content to play") { contentPlays() }
        assertNull(playerManager.adTagUrl)
        assertNull(playerManager.adsLoader)
    }
}
