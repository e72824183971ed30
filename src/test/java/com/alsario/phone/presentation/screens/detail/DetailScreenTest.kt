/*
 * The content detail in the running app against the backend stand-in. A title
 * opened from home shows its metadata, description with its show more/less toggle, cast and
 * related titles; with a saved position it offers start over, which opens the player, and the
 * player starts a playback session for the title.
 */
package com.alsario.phone.presentation.screens.detail

import app.di.SingletonComponentImpl
import app.domain.repository.PlaybackRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import kotlinx.coroutines.runBlocking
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
    fun `a title's detail shows its metadata, cast and related titles, and start over plays it`() {
        val activity = DetailTestSupport.home(app)
        val playback = (app.generatedComponent() as SingletonComponentImpl).playbackRepositoryProvider.get() as PlaybackRepository
        runBlocking { playback.saveProgress("101", 600_000L, 6_840_000L, "The Long Harbour", null, null, null) }
        DetailTestSupport.open(activity, "The Long Harbour")

        val shown = AppScreen.waitFor(activity) {
            AppScreen.screenshot(activity, "detail")
            listOf("Watch now", "Start over", "My List", "Show more", "Cast", "Ines Novak", "More like this", "Papierlaternen").all(it::contains)
        }
        assertTrue(shown.toString(), shown.any { "2023" in it && "Drama" in it })
        AppScreen.click(activity, "Show more")
        AppScreen.waitFor(activity) { "Show less" in it }

        AppScreen.click(activity, "Start over")
        AppScreen.waitFor(activity) {
            StandInBackend.server.playbackSessions().values.any { it.get("content_id").asLong == 101L }
        }
    }
}
