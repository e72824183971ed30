/*
 * Issue 10, job 1: the content detail in the running app against the backend stand-in. A title
 * opened from home shows its metadata, description with its show more/less toggle, cast and
 * related titles; watch now opens the player, which starts a playback session for the title.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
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
class DetailScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a title's detail shows its metadata, cast and related titles, and watch now plays it`() {
        val activity = DetailTestSupport.home(app)
        DetailTestSupport.open(activity, "The Long Harbour")

        val shown = AppScreen.waitFor(activity) {
            AppScreen.screenshot(activity, "detail")
            listOf("Watch now", "My List", "Show more", "Cast", "Ines Novak", "More like this", "Papierlaternen").all(it::contains)
        }
        assertTrue(shown.toString(), shown.any { "2023" in it && "Drama" in it })
        AppScreen.click(activity, "Show more")
        AppScreen.waitFor(activity) { "Show less" in it }

        AppScreen.click(activity, "Watch now")
        AppScreen.waitFor(activity) {
            StandInBackend.server.playbackSessions().values.any { it.get("content_id").asLong == 101L }
        }
    }
}
