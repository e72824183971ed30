/*
 * The series page (series/{id}) in the running app against the backend stand-in.
 * A series opened from home's Series category shows its synopsis, its season count and the first season's episodes;
 * choosing a season lists that season's episodes, and an episode opens the player on its stream.
 */
package com.alsario.phone.presentation.screens.series

import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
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
class SeriesPageTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the series page lists a season's episodes, switches season and plays an episode`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        // Home opens a title's detail; the Series row's category lists series for the series page.
        DetailTestSupport.open(activity, "Series")
        DetailTestSupport.open(activity, "Harbour Lights")
        AppScreen.waitFor(activity) { listOf("Synopsis", "2 seasons", "Season 1", "Season 2", "The Keeper").all(it::contains) }

        AppScreen.click(activity, "Season 2")
        AppScreen.waitFor(activity) { "Storm Season" in it && "The Keeper" !in it }
        AppScreen.click(activity, "Storm Season")
        AppScreen.waitFor(activity) {
            player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("episode=1202") == true
        }
    }
}
