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
import app.di.SingletonComponentImpl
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

/** The DI-built player view model of contentId, kept in this store as the player screen keeps it. */
internal fun ViewModelStore.playerViewModel(component: SingletonComponentImpl, contentId: String): PlayerViewModel {
    return StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to contentId, "startFromBeginning" to false))
        .also { put(contentId, it) }
}

/** Runs the main looper until the player has the stream of contentId. */
internal fun ExoPlayerManager.waitForStream(contentId: String) {
    val end = System.currentTimeMillis() + 20_000
    while (exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("content=$contentId") != true) {
        check(System.currentTimeMillis() < end) { "timed out waiting for the stream of $contentId" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Makes freeview's kids profile (index 2) the active one. */
internal fun SingletonComponentImpl.activateKidsProfile() = runBlocking {
    val profiles = profileRepositoryProvider.get() as ProfileRepository
    assertTrue(profiles.refreshProfiles() is Result.Success)
    profiles.setActiveProfile(2)
}

/** The ad events the stand-in recorded for a placement. */
internal fun adEvents(placementId: Long): List<String> =
    StandInBackend.server.adEvents().filter { it.get("placement_id").asLong == placementId }.map { it.get("event").asString }

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerPreRollAdTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, "freeview", "freeview1234")
    private val playerManager = component.playerManagerProvider.get() as ExoPlayerManager
    private val viewModels = ViewModelStore()

    /** The content has played (ready, or at its end: the sample stream is one second long). */
    private fun contentPlays() = playerManager.exoPlayer?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }

    @Test
    fun `a movie requests the pre-roll ad tag and plays, a live channel gets none`() {
        viewModels.playerViewModel(component, "101")
        playerManager.waitForStream("101")
        assertEquals("https://ads.alsario.test/vast/preroll.xml", playerManager.adTagUrl)
        // The ads media source lets the content play once the loader has made its request.
        pumpUntil("the content to play") { contentPlays() }
        assertEquals(playerManager.adTagUrl, (playerManager.adsLoader as ImaAdsLoader).lastAdsRequest?.adTagUrl)
        // Request, fill and impression are sent in the background, so their order varies.
        pumpUntil("the ad events") { adEvents(13).size >= 3 }
        assertEquals(listOf("fill", "impression", "request"), adEvents(13).sorted())

        // Leaving the player screen clears its view model before the next one plays.
        viewModels.clear()
        viewModels.playerViewModel(component, "301")
        playerManager.waitForStream("301")
        assertNull(playerManager.adTagUrl)
    }

    @Test
    fun `a kids profile's movie plays with no ad request`() {
        component.activateKidsProfile()
        viewModels.playerViewModel(component, "111")
        playerManager.waitForStream("111")
        pumpUntil("the content to play") { contentPlays() }
        assertNull(playerManager.adTagUrl)
        assertNull(playerManager.adsLoader)
    }
}
