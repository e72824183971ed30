/*
 * The stream picker on the content detail in the running app against the backend
 * stand-in. A title with several versions asks which one to watch on watch now, and the version
 * picked is the stream the player hands to ExoPlayer.
 */
package com.alsario.phone.presentation.screens.detail

import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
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
class StreamPickerTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `watch now on a title with several versions asks for one and plays the one picked`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        DetailTestSupport.open(activity, "Quiet Orbit")
        // The stream links load beside the related titles and show only in the picker: wait until the detail holds them.
        AppScreen.waitFor(activity) {
            "Watch now" in it && "More like this" in it && AppScreen.viewModels(activity).any { vm -> vm is DetailViewModel && vm.uiState.value.availableStreams.size > 1 }
        }

        AppScreen.click(activity, "Watch now")
        AppScreen.waitFor(activity) { listOf("Choose a version", "1080p", "720p", "de", "mp4").all(it::contains) }
        AppScreen.click(activity, "720p")
        AppScreen.waitFor(activity) {
            player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("content=105&link=1052") == true
        }
    }
}
