/*
 * Issue 13, job 3: the player's controls on the running app. A movie opened from its detail page
 * plays in the player screen; its controls pause and resume the player and lock the screen (the
 * other controls go until it is unlocked).
 */
package com.alsario.phone.presentation.screens.player

import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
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
}
