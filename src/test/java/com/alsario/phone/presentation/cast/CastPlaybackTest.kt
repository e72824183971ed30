/*
 * Casting to a TV. The TV and Google Play Services are devices this host lacks, so
 * the app's code runs up to the cast session: the player's cast request (GetCastPlaybackUseCase,
 * built as the DI builds it for PlayerViewModel) asks the stand-in (POST playback/cast) for a
 * stream the receiver can play: a movie as a buffered stream under its title, a channel as a live
 * one, and a title the server cannot cast is refused with its reason (DRM).
 */
package com.alsario.phone.presentation.cast

import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.CastFailure
import com.alsario.phone.domain.model.CastPlaybackResult
import com.alsario.phone.domain.usecase.player.GetCastPlaybackUseCase
import com.google.gson.Gson
import data.remote.api.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastPlaybackTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)
    private val castPlayback = GetCastPlaybackUseCase(component.apiServiceProvider.get() as ApiService, component.gsonProvider.get() as Gson)

    @Test
    fun `a movie and a channel get a stream for the TV, a DRM title is refused`() = runBlocking {
        val movie = (castPlayback(linkId = 101, fileIdx = null, igdLinkId = null, source = "") as CastPlaybackResult.Ready).playback
        assertTrue(movie.url.endsWith("content=101"))
        assertEquals("The Long Harbour", movie.title)
        assertFalse(movie.isLive)

        val channel = castPlayback(linkId = 301, fileIdx = null, igdLinkId = null, source = "") as CastPlaybackResult.Ready
        assertTrue(channel.playback.isLive)

        assertEquals(CastPlaybackResult.Failed(CastFailure.DRM), castPlayback(linkId = 105, fileIdx = null, igdLinkId = null, source = ""))
    }
}
