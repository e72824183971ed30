/*
 * Issue 13, job 3: the player's controls on the running app. A movie opened from its detail page
 * plays in the player screen; its controls pause and resume the player, seek it forward, open the
 * subtitle picker (Off turns the player's text tracks off), lock the screen (the other controls go)
 * and, once unlocked while playing, hide themselves after three seconds without a touch.
 */
package com.alsario.phone.presentation.screens.player

import androidx.media3.common.C
import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class PlayerControlsTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `play-pause, seek, subtitles, lock and auto-hide drive the player`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        DetailTestSupport.open(activity, "The Long Harbour")
        AppScreen.waitFor(activity) { "Watch now" in it }
        AppScreen.click(activity, "Watch now")
        AppScreen.waitFor(activity) { player.exoPlayer?.currentMediaItem != null && it.any { t -> " / " in t } }

        val exo = player.exoPlayer!!
        val playing = exo.playWhenReady
        AppScreen.clickDescribed(activity, "Play/pause")
        assertTrue(exo.playWhenReady != playing)
        AppScreen.clickDescribed(activity, "Play/pause")
        assertTrue(exo.playWhenReady == playing)

        val before = exo.currentPosition
        AppScreen.clickDescribed(activity, "Seek forward")
        assertTrue("seek forward moved ${before} to ${exo.currentPosition}", exo.currentPosition > before)

        AppScreen.clickDescribed(activity, "Subtitles")
        AppScreen.waitFor(activity) { "Off" in it }
        AppScreen.click(activity, "Off")
        AppScreen.waitFor(activity) { "Off" !in it }
        assertTrue(C.TRACK_TYPE_TEXT in player.trackSelector!!.parameters.disabledTrackTypes)

        AppScreen.clickDescribed(activity, "Lock")
        AppScreen.waitFor(activity) { it.none { t -> " / " in t } }
        assertTrue(runCatching { AppScreen.clickDescribed(activity, "Seek forward") }.isFailure)
        AppScreen.clickDescribed(activity, "Lock")
        AppScreen.waitFor(activity) { it.any { t -> " / " in t } }

        // Auto-hide: while playing, the controls go three seconds after the last touch.
        AppScreen.waitFor(activity) { exo.isPlaying }
        AppScreen.waitFor(activity) { it.none { t -> " / " in t } }
        assertFalse(runCatching { AppScreen.clickDescribed(activity, "Play/pause") }.isSuccess)
    }
}
