/*
 * The mpv player, through the app's DI-built PlayerViewModel and MpvPlayerManager
 * against the backend stand-in. The server setting vod_player_strategy "mpv" sends a movie to mpv,
 * which waits for the screen's video surface and then loads the stream with the bearer token (an
 * internal stream); a live channel on ExoPlayer whose retries run out fails over to mpv.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.AppScreen.pumpUntil
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import app.player.MpvPlayerManager
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import dev.jdtech.mpv.MPVLib
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MpvPlaybackTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)
    private val exo = component.playerManagerProvider.get() as ExoPlayerManager
    private val mpv = component.mpvPlayerManagerProvider.get() as MpvPlayerManager

    /** PlayerViewModel as Hilt builds it for the player route of [contentId]. */
    private fun playerViewModel(contentId: String): PlayerViewModel {
        return StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to contentId, "startFromBeginning" to false))
    }


    @Test
    fun `the mpv setting plays a movie through mpv once the screen's surface exists`() {
        StandInBackend.server.setUiConfig("vod_player_strategy", "mpv")
        val movie = playerViewModel("101")
        pumpUntil("the movie queued for mpv") { mpv.pendingUrl?.endsWith("content=101") == true }
        assertEquals("mpv", movie.uiState.value.playerType)
        assertNull(exo.exoPlayer?.currentMediaItem)

        // What PlayerScreen's mpv SurfaceView does when Android creates its surface (a holder with a
        // surface: Robolectric's SurfaceView has none).
        val surface = Surface(SurfaceTexture(0))
        val holder = Proxy.newProxyInstance(app.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "getSurface") surface else null
        } as SurfaceHolder
        MpvSurfaceCallback(mpv).surfaceCreated(holder)
        assertTrue(MPVLib.getPropertyString("path")!!.endsWith("content=101"))
        assertTrue(mpv.requestHeaders["Authorization"]!!.startsWith("Bearer "))
    }

    @Test
    fun `a live channel whose ExoPlayer retries run out fails over to mpv`() {
        val channel = playerViewModel("301")
        pumpUntil("the channel on ExoPlayer") { exo.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("content=301") == true }
        // What ExoPlayerManager calls when a live stream has used up its retries.
        exo.playerScreenState!!.invoke()
        pumpUntil("the channel on mpv") { channel.uiState.value.playerType == "mpv" && mpv.streamUrl?.endsWith("content=301") == true }
    }
}
