/*
 * A series in the running app against the backend stand-in. A series opened from
 * home (the detail screen, which also serves series/{id} until the series page is in the build)
 * shows its seasons and the first season's episodes; choosing a season lists its episodes, and an
 * episode opens the player on that episode's stream. An episode with a next one (its stream the
 * stand-in's minute of silence) offers the next episode in its last thirty seconds.
 */
package com.alsario.phone.presentation.screens.detail

import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.player.ExoPlayerManagerListener
import org.junit.Assert.assertFalse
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
class SeriesEpisodesTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a series shows its seasons and episodes and an episode plays`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        DetailTestSupport.open(activity, "Harbour Lights")
        AppScreen.waitFor(activity) { listOf("Season 1", "Season 2", "The Keeper", "Fog").all(it::contains) }

        AppScreen.click(activity, "Season 2")
        AppScreen.waitFor(activity) { "Storm Season" in it && "The Keeper" !in it }
        AppScreen.click(activity, "Storm Season")
        AppScreen.waitFor(activity) {
            player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("episode=1202") == true
        }
    }

    @Test
    fun `an episode offers the next one in its last thirty seconds`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        DetailTestSupport.open(activity, "Harbour Lights")
        AppScreen.waitFor(activity) { "Season 2" in it }
        AppScreen.click(activity, "Season 2")
        AppScreen.waitFor(activity) { "New Light" in it }
        AppScreen.click(activity, "New Light")
        AppScreen.waitFor(activity) { it.any { t -> t.endsWith(" / 1:00") } }
        ExoPlayerManagerListener(player).onRenderedFirstFrame()
        AppScreen.clickDescribed(activity, "Play/pause")
        assertFalse("Next episode" in AppScreen.texts(activity))

        repeat(3) { AppScreen.clickDescribed(activity, "Seek forward") }
        AppScreen.waitFor(activity) { "Next episode" in it }
    }
}
