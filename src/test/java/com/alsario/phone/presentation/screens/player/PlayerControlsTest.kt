/*
 * The player's controls on the running app. A movie opened from its detail page
 * plays in the player screen; its controls pause and resume the player and lock the screen (the
 * other controls go until it is unlocked). A title with a minute-long stream and English subtitles
 * (the stand-in's seed "player_media"; Robolectric decodes no FLAC, so its clock runs with the main
 * looper's) is sought back and forth, shows the subtitles picked, fills the screen and hides the
 * controls three seconds after the last touch while it plays.
 */
package com.alsario.phone.presentation.screens.player

import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.player.ExoPlayerManagerListener
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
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
    fun `play-pause and lock drive the player`() {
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

        // Locked, only the lock stays: the position and the other controls go until it is unlocked.
        AppScreen.clickDescribed(activity, "Lock")
        AppScreen.waitFor(activity) { it.none { t -> " / " in t } }
        assertTrue(runCatching { AppScreen.clickDescribed(activity, "Play/pause") }.isFailure)
        AppScreen.clickDescribed(activity, "Lock")
        AppScreen.waitFor(activity) { it.any { t -> " / " in t } }
    }

    @Test
    fun `seek, subtitles, aspect and auto-hide`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        DetailTestSupport.open(activity, "Big Little Forest")
        AppScreen.waitFor(activity) { "Watch now" in it }
        AppScreen.click(activity, "Watch now")
        AppScreen.waitFor(activity) { it.any { t -> t.endsWith(" / 1:00") } }
        // Robolectric renders no frame: the player hears of its first one as on a device (else its
        // first-frame watchdog retries the stream, then reports the format unsupported).
        ExoPlayerManagerListener(player).onRenderedFirstFrame()
        val exo = player.exoPlayer!!
        // Paused: English subtitles picked, then the sought position holds still and shows the cue.
        AppScreen.clickDescribed(activity, "Play/pause")
        assertFalse(exo.playWhenReady)
        AppScreen.clickDescribed(activity, "Subtitles")
        AppScreen.waitFor(activity) { "English" in it }
        AppScreen.click(activity, "English")
        AppScreen.clickDescribed(activity, "Seek back")
        AppScreen.waitFor(activity) { "0:00 / 1:00" in it }
        AppScreen.clickDescribed(activity, "Seek forward")
        AppScreen.clickDescribed(activity, "Seek forward")
        AppScreen.waitFor(activity) { "0:20 / 1:00" in it }
        AppScreen.clickDescribed(activity, "Seek back")
        AppScreen.waitFor(activity) { "0:10 / 1:00" in it && "Wind in the trees" in it }
        assertEquals(10_000L, exo.currentPosition)

        val surface = generateSequence(listOf<View>(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<PlayerView>().single()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, surface.resizeMode)
        AppScreen.clickDescribed(activity, "Aspect")
        AppScreen.waitFor(activity) { surface.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM }

        // Playing, the controls go three seconds after the last touch (the screen's delay, on
        // Compose's frame dispatcher, runs on the coroutines' own clock, not the main looper's).
        AppScreen.clickDescribed(activity, "Play/pause")
        AppScreen.waitFor(activity) { it.none { t -> " / " in t } }
    }
}
