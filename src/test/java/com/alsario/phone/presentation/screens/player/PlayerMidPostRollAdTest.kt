/*
 * In-player mid- and post-roll against the backend stand-in, for an account on an ad-supported
 * tier, through the app's DI-built PlayerViewModel: a VMAP URL in the ads config goes to the IMA ads
 * loader as the ad tag (IMA schedules the breaks) and the app's own interval mid-roll stands aside,
 * while a kids profile gets no VMAP; without VMAP the app's mid-roll asks the ads host for its house
 * ad once the position passes the interval and pauses the content for it; a title played to its
 * end asks for the post-roll house ad.
 */
package com.alsario.phone.presentation.screens.player

import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Player
import androidx.media3.exoplayer.ima.ImaAdsLoader
import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.player.ExoPlayerManagerListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerMidPostRollAdTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, "freeview", "freeview1234", register = false)
    private val playerManager = component.playerManagerProvider.get() as ExoPlayerManager
    private val viewModels = ViewModelStore()

    /** The stand-in's phone ads config (the stand-in lives on across tests: put back after each). */
    private val adsConfig = StandInBackend.server.adsAppConfig("phone")
    private val midRoll = adsConfig.getAsJsonArray("placements").map { it.asJsonObject }.single { it.get("id").asLong == 14L }
    private val seedVmapUrl = adsConfig.get("vmap_url")
    private val seedInterval = midRoll.get("mid_roll_interval_seconds")

    @After
    fun restoreAdsConfig() {
        adsConfig.add("vmap_url", seedVmapUrl)
        midRoll.add("mid_roll_interval_seconds", seedInterval)
    }

    /**
     * Plays "Big Little Forest" (seed player_media: a minute of silence, its clock running with the
     * main looper's) until it plays; returns its view model.
     */
    private fun playMinuteLongTitle(): PlayerViewModel {
        val viewModel = viewModels.playerViewModel(component, "113")
        playerManager.waitForStream("113")
        // Robolectric renders no frame: the player hears of its first one as on a device.
        ExoPlayerManagerListener(playerManager).onRenderedFirstFrame()
        pumpUntil("the content to play") { viewModel.uiState.value.isPlaying }
        return viewModel
    }

    @Test
    fun `a VMAP schedule goes to IMA and the app's own mid-roll stands aside, none for kids`() {
        adsConfig.addProperty("vmap_url", "https://ads.alsario.test/vmap/schedule.xml")
        midRoll.addProperty("mid_roll_interval_seconds", 1)
        val viewModel = playMinuteLongTitle()
        assertEquals("https://ads.alsario.test/vmap/schedule.xml?content_type=movie", playerManager.adTagUrl)
        assertEquals(playerManager.adTagUrl, (playerManager.adsLoader as ImaAdsLoader).lastAdsRequest?.adTagUrl)
        // Past three of the interval's mid-roll points the content still plays, with no mid-roll asked for.
        pumpUntil("three seconds played") { playerManager.getCurrentPosition() > 3_000 || !viewModel.uiState.value.isPlaying }
        assertTrue(viewModel.uiState.value.isPlaying)
        assertEquals(emptyList<String>(), adEvents(14))

        // A kids profile gets no VMAP schedule (nor the single pre-roll, which excludes kids).
        viewModels.clear()
        component.activateKidsProfile()
        viewModels.playerViewModel(component, "111")
        playerManager.waitForStream("111")
        assertNull(playerManager.adTagUrl)
    }

    @Test
    fun `the interval mid-roll asks the ads host for its house ad and pauses the content`() {
        midRoll.addProperty("mid_roll_interval_seconds", 2)
        val viewModel = playMinuteLongTitle()
        pumpUntil("the mid-roll's request and fill") { adEvents(14).size >= 2 }
        assertEquals(listOf("fill", "request"), adEvents(14).sorted())
        // The content waits, paused, for the house ad that the ads host (not composed here) shows.
        pumpUntil("the content to pause") { !viewModel.uiState.value.isPlaying }
        val bus = component.adsRequestBusProvider.get() as AdsRequestBus
        assertEquals(14L, runBlocking { bus.placements.first() }.id)
        assertTrue(playerManager.getCurrentPosition() >= 2_000)
    }

    @Test
    fun `a movie played to its end asks the ads host for the post-roll house ad`() {
        viewModels.playerViewModel(component, "101")
        playerManager.waitForStream("101")
        // The sample stream is one second long.
        pumpUntil("the content to end") { playerManager.exoPlayer?.playbackState == Player.STATE_ENDED }
        pumpUntil("the post-roll's request and fill") { adEvents(15).size >= 2 }
        assertEquals(listOf("fill", "request"), adEvents(15).sorted())
        val bus = component.adsRequestBusProvider.get() as AdsRequestBus
        assertEquals(15L, runBlocking { bus.placements.first() }.id)
    }
}
