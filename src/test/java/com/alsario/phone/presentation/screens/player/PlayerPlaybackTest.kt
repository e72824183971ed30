/*
 * The player's jobs through the app's own DI-built PlayerViewModel, with the navigation arguments
 * that the player routes put in its SavedStateHandle, against the backend stand-in: a movie, an
 * episode and a live channel resolve their stream through a playback session and hand it to
 * ExoPlayer (Robolectric decodes nothing, so the player's media item is what is checked); progress
 * saved while watching is where the title resumes when it is opened again; the playback session
 * opens, takes heartbeats and ends with the player.
 */
package com.alsario.phone.presentation.screens.player

import androidx.lifecycle.ViewModelStore
import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerPlaybackTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)
    private val playerManager = component.playerManagerProvider.get() as ExoPlayerManager
    private val viewModels = ViewModelStore()

    /** PlayerViewModel as Hilt builds it for a back-stack entry with these route arguments. */
    private fun playerViewModel(vararg args: Pair<String, Any?>): PlayerViewModel {
        return StandInBackend.viewModel<PlayerViewModel>(component, mapOf(*args)).also { viewModels.put("${viewModels.keys().size}", it) }
    }

    private fun playingUri(): String? = playerManager.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun openSessionsFor(contentId: Long) =
        StandInBackend.server.playbackSessions().values.count { it.get("content_id").asLong == contentId }

    @Test
    fun `a movie, an episode and a live channel resolve their stream and hand it to ExoPlayer`() {
        val movie = playerViewModel("contentId" to "101", "startFromBeginning" to false)
        pumpUntil("the movie's stream") { playingUri()?.endsWith("content=101") == true }
        assertEquals("The Long Harbour", movie.uiState.value.title)
        assertEquals(1, openSessionsFor(101))

        // Leaving the player screen clears its view model before the next one plays.
        viewModels.clear()
        playerViewModel("contentId" to "201", "seasonNumber" to 1, "episodeNumber" to 1)
        pumpUntil("the episode's stream") { playingUri()?.contains("episode=") == true }

        viewModels.clear()
        val channel = playerViewModel("contentId" to "301")
        pumpUntil("the channel's stream") { playingUri()?.endsWith("content=301") == true }
        assertTrue(channel.uiState.value.isLiveTV)
    }

    @Test
    fun `progress saved while watching is where the title resumes when reopened`() {
        // Big Little Forest plays a minute of silence, so the resumed position stays inside it.
        val first = playerViewModel("contentId" to "113")
        pumpUntil("the movie's stream") { playingUri()?.endsWith("content=113") == true }
        // The save the app makes every ten seconds while playing: the player's position and duration.
        first.seekTo(30_000L)
        pumpUntil("the player's duration") { first.uiState.value.duration > 0 }
        runBlocking { first.savePlaybackProgress() }

        // Leaving the player screen releases the player; the title is opened again.
        viewModels.clear()
        val again = playerViewModel("contentId" to "113")
        pumpUntil("the resume") { again.uiState.value.hasResumedPlayback && playingUri()?.endsWith("content=113") == true }
        // The player may have played on for a moment since the seek.
        val position = playerManager.exoPlayer!!.currentPosition
        assertTrue("$position", position in 30_000L..35_000L)
    }

    @Test
    fun `the playback session opens with the title, takes its heartbeats and ends when the player is released`() {
        val player = playerViewModel("contentId" to "104")
        pumpUntil("the stream") { playingUri()?.endsWith("content=104") == true }
        assertEquals(1, openSessionsFor(104))
        runBlocking { player.savePlaybackProgress(60_000L, 5_400_000L, forceHeartbeat = true) }
        val session = StandInBackend.server.playbackSessions().values.single { it.get("content_id").asLong == 104L }
        assertEquals(60L, session.get("position_seconds").asLong)

        player.releasePlayer()
        pumpUntil("the session's end") { openSessionsFor(104) == 0 }
    }
}
