/*
 * Catch-up. A programme of the news channel's guide that began an hour ago is
 * opened as the guide opens it (ContentNavigationCallback 3 on the app's own navigation graph);
 * the player view model Hilt builds for that back-stack entry fetches the recording from the
 * stand-in (GET tv/{id}/catchup) and hands it to ExoPlayer under the programme's title. A channel
 * without catch-up is refused.
 */
package com.alsario.phone.presentation.screens.livetv

import android.os.Looper
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import app.domain.repository.ContentRepository
import app.navigation.AppNavGraph
import app.navigation.ContentNavigationCallback
import app.player.MpvPlayerManager
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.player.PlayerViewModel
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatchupPlaybackTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)

    @Test
    fun `a past programme opens in the player through the catch-up route`() {
        val start = Instant.now().minus(Duration.ofHours(1)).toString()
        val end = Instant.now().minus(Duration.ofMinutes(30)).toString()
        val program = EPGProgram(id = "p1", title = "News & Weather", description = null, startTime = start, endTime = end, category = null)

        val playerManager = component.playerManagerProvider.get() as ExoPlayerManager
        val nav = NavHostController(app)
        nav.navigatorProvider.addNavigator(ComposeNavGraphNavigator(nav.navigatorProvider))
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = NavGraphBuilder(nav.navigatorProvider, "splash", null)
            .also { AppNavGraph(nav, playerManager, component.mpvPlayerManagerProvider.get() as MpvPlayerManager).invoke(it) }
            .build()
        ContentNavigationCallback(nav, 3).invoke("301", program)
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.route!!.startsWith("catchup/"))

        val player = StandInBackend.viewModel<PlayerViewModel>(component, entry.arguments!!.keySet().associateWith { entry.arguments!!.get(it) })
        val deadline = System.currentTimeMillis() + 20_000
        while (playerManager.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.contains("catchup=301") != true) {
            check(System.currentTimeMillis() < deadline) { "no catch-up stream; player state ${player.uiState.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(player.uiState.value.isCatchup)
        assertEquals("News & Weather", player.uiState.value.title)

        // The programme's recording lasts its half hour; Kiddo TV keeps no recordings.
        val repository = component.contentRepositoryProvider.get() as ContentRepository
        assertEquals(1800L, (runBlocking { repository.getCatchupPlayback("301", start, end) } as Result.Success).data.durationSeconds)
        assertTrue(runBlocking { repository.getCatchupPlayback("303", start, end) } is Result.Error)
    }
}
