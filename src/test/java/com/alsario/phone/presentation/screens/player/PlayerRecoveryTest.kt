/*
 * Player recovery, through the app's DI-built PlayerViewModel against the stand-in: a live
 * channel shows the programme on now; a stream whose token the server refuses (410) restarts its
 * playback session with a fresh URL, twice at most within the app's rate limit; the app going to
 * the background stops the player and coming back loads the stream again.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.AppScreen.pumpUntil
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import app.di.ActivityRetainedComponentImpl
import app.di.ViewModelComponentBuilderImpl
import app.di.ViewModelComponentImpl
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.time.Duration
import java.time.Instant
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
class PlayerRecoveryTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)
    private val playerManager = component.playerManagerProvider.get() as ExoPlayerManager
    private val viewModels = ViewModelStore()

    private fun playerViewModel(contentId: String): PlayerViewModel {
        val vmComponent = ViewModelComponentBuilderImpl(component, ActivityRetainedComponentImpl(component))
            .savedStateHandle(SavedStateHandle(mapOf("contentId" to contentId, "startFromBeginning" to false)))
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as ViewModelComponentImpl
        val viewModel = (vmComponent.hiltViewModelMap[PlayerViewModel::class.java] as javax.inject.Provider<*>).get() as PlayerViewModel
        viewModels.put(contentId, viewModel)
        return viewModel
    }


    private fun playingUri(): String? = playerManager.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun `a live channel shows the programme on now`() {
        val channel = playerViewModel("301")
        pumpUntil("the programme on now") { channel.uiState.value.currentProgram != null }
        val now = channel.uiState.value.currentProgram!!
        assertEquals("Alsa News 24", channel.uiState.value.channelName)
        assertTrue(now.toString(), Instant.parse(now.startTime) <= Instant.now() && Instant.now() < Instant.parse(now.endTime))
    }

    @Test
    fun `a refused stream token restarts the session twice at most, and backgrounding stops and returning resumes`() {
        // Four fetches in a row find their token expired: the first URL and two restarts are
        // refused, then the rate limit (two a minute) stops restarting, so one stays unused.
        StandInBackend.server.expireStreamTokens("content=101", 4)
        val movie = playerViewModel("101")
        pumpUntil("the refusals") { StandInBackend.server.expiringStreamTokens("content=101") == 1 }
        pumpUntil("the player's error", 10) { movie.uiState.value.error != null }
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(1, StandInBackend.server.expiringStreamTokens("content=101"))

        // Leaving the player screen clears its view model before the next one plays.
        viewModels.clear()
        val other = playerViewModel("104")
        pumpUntil("the stream") { playingUri()?.endsWith("content=104") == true }
        other.onAppBackgrounded()
        pumpUntil("the player's stop") { playingUri() == null }
        other.onAppForegrounded()
        pumpUntil("the stream again") { playingUri()?.endsWith("content=104") == true }
        assertNull(other.uiState.value.error)
    }
}
