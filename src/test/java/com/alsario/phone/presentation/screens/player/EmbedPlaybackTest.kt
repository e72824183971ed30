/*
 * Embedded web playback. A title whose playback session the stand-in answers as
 * an embed (seed embed_titles) is handed by the app's DI-built PlayerViewModel to the web view
 * instead of ExoPlayer: its session is ended, and the player screen shows EmbedPlayerScreen, whose
 * WebView loads the page.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.AppScreen.pumpUntil
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.player.MpvPlayerManager
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmbedPlaybackTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)
    private val exo = component.playerManagerProvider.get() as ExoPlayerManager


    /**
     * Searches depth first: it returns the view itself if it is a WebView, otherwise the first
     * WebView among a ViewGroup's children in index order, recursing into each; it returns null
     * when the tree holds none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun `an embed title plays as a web page on the player screen`() {
        // Builds the view model as the player route would for content 103, not starting from the
        // beginning.
        val player = StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to "103", "startFromBeginning" to false))
        // The embed URL is set asynchronously, so the test pumps until it appears and keeps it to
        // compare with what the WebView loads.
        pumpUntil("the embed URL") { player.uiState.value.embedUrl != null }
        val url = player.uiState.value.embedUrl!!
        assertEquals("Papierlaternen", player.uiState.value.title)
        // An embed title is never handed to ExoPlayer, so the player has no current media item.
        assertNull(exo.exoPlayer?.currentMediaItem)
        pumpUntil("the session's end") { StandInBackend.server.playbackSessions().values.none { it.get("content_id").asLong == 103L } }

        // A bare ComponentActivity hosts PlayerScreen directly, with the same view model and the
        // DI's player managers.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PlayerScreen(onNavigateBack = {}, onNavigateToPackages = {}, viewModel = player, playerManager = exo, mpvPlayerManager = component.mpvPlayerManagerProvider.get() as MpvPlayerManager)
        }
        // The WebView exists only once composition has run, so the test pumps until the tree
        // search finds one.
        pumpUntil("the web view") { webView(activity.window.decorView) != null }
        // Robolectric's WebView shadow records the last URL loaded, which must equal the embed URL
        // from the state.
        assertEquals(url, shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
    }
}
