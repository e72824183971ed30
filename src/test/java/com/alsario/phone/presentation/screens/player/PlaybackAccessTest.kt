/*
 * Playback access, through the app's DI-built PlayerViewModel against the stand-in: an
 * account whose one connection is in use on its TV gets the connection-limit prompt listing that
 * TV, stops it and watches here, and is told so when its own playback is stopped in turn; an adult
 * title asks for the profile's PIN and plays only once the server accepts it; an episode offers the
 * next one and jumps to it.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.AppScreen.pumpUntil
import app.di.SingletonComponentImpl
import app.domain.repository.ProfileRepository
import app.player.EpisodeRef
import com.alsario.phone.R
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.repository.PlaybackConnectionsRepository
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaybackAccessTest {
    private val app = StandInBackend.startApp()

    private fun playerViewModel(component: SingletonComponentImpl, vararg args: Pair<String, Any?>): PlayerViewModel {
        return StandInBackend.viewModel<PlayerViewModel>(component, mapOf(*args))
    }


    private fun playingUri(component: SingletonComponentImpl): String? =
        (component.playerManagerProvider.get() as ExoPlayerManager).exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun `the connection limit lists the TV, stopping it plays here, and a stop from elsewhere ends with a notice`() {
        val component = StandInBackend.signIn(app, "family", "family1234")
        val movie = playerViewModel(component, "contentId" to "101")
        pumpUntil("the connection-limit prompt") { movie.uiState.value.connectionLimit != null }
        val holders = movie.uiState.value.connectionLimit!!.info.holders
        assertEquals(listOf("Living room TV"), holders.map { it.label })

        movie.stopConnectionAndWatchHere(holders.single().leaseId!!)
        pumpUntil("the stream here") { playingUri(component)?.endsWith("content=101") == true }
        assertNull(movie.uiState.value.connectionLimit)

        // Another device of the account stops this playback: the next heartbeat learns it.
        val ours = StandInBackend.server.playbackSessions().values.single { it.get("content_id").asLong == 101L }
        val connections = PlaybackConnectionsRepository(component.apiServiceProvider.get() as data.remote.api.ApiService)
        assertTrue(runBlocking { connections.stopConnection(ours.get("lease_id").asLong) } is Result.Success)
        // The heartbeat goes out off the main thread, whose looper the wait below runs.
        thread { runBlocking { movie.savePlaybackProgress(60_000L, 5_400_000L, forceHeartbeat = true) } }
        pumpUntil("the notice") { movie.uiState.value.playbackNotice != null }
        assertEquals(R.string.playback_disconnected_user_stopped, movie.uiState.value.playbackNotice!!.messageRes)
        assertNull(playingUri(component))
    }

    @Test
    fun `an adult title plays only after the profile's PIN is accepted`() {
        val component = StandInBackend.signIn(app, register = false)
        val profiles = component.profileRepositoryProvider.get() as ProfileRepository
        assertTrue(runBlocking { profiles.setAdultPin(1, "4321", null) } is Result.Success)
        val movie = playerViewModel(component, "contentId" to "102")
        pumpUntil("the PIN prompt") { movie.uiState.value.pinPrompt != null }
        assertNull(playingUri(component))

        movie.submitPlaybackPin("1111")
        pumpUntil("the wrong-PIN answer") { movie.uiState.value.pinPrompt?.let { !it.verifying && it.errorRes == R.string.playback_pin_wrong } == true }
        assertNull(playingUri(component))
        movie.submitPlaybackPin("4321")
        pumpUntil("the stream") { playingUri(component)?.endsWith("content=102") == true }
        assertNull(movie.uiState.value.pinPrompt)
    }

    @Test
    fun `an episode offers the next one and jumps to it`() {
        val component = StandInBackend.signIn(app, register = false)
        val episode = playerViewModel(component, "contentId" to "201", "seasonNumber" to 1, "episodeNumber" to 1)
        pumpUntil("the next episode") { episode.uiState.value.nextEpisode != null }
        assertEquals(EpisodeRef(1, 2), episode.uiState.value.nextEpisode)
        val first = playingUri(component)

        episode.playNextEpisode()
        pumpUntil("the next episode's stream") { episode.uiState.value.currentEpisodeNumber == 2 && playingUri(component).let { it != null && it != first && "episode=" in it } }
    }
}
