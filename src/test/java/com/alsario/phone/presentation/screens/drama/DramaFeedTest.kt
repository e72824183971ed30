/*
 * The drama feed in the running app against the backend stand-in. A drama opened from
 * the category of home's Dramas row shows its title page (the series page); its first episode opens the feed,
 * which plays the episode in view, moves on to the next one when swiped, and answers an episode
 * past the free ones with the purchase dialog instead of playing it.
 */
package com.alsario.phone.presentation.screens.drama

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3200dp")
class DramaFeedTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a drama's title page opens the feed, which plays each episode in view and asks to buy a locked one`() {
        val activity = DetailTestSupport.home(app)
        val player = (app.generatedComponent() as SingletonComponentImpl).playerManagerProvider.get() as ExoPlayerManager
        fun playing(episodeId: Long) = player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith("episode=$episodeId") == true

        // Home's rows load one by one; on a busy machine the Dramas row comes late. Its title opens
        // the drama's page (the shortcut chips grow as rows arrive, so the Dramas chip may be
        // scrolled out of the row).
        AppScreen.waitFor(activity, 60) { "Tide of Promises" in it }
        DetailTestSupport.open(activity, "Tide of Promises")
        AppScreen.waitFor(activity) { listOf("The Letter", "Low Tide", "The Price").all(it::contains) }
        AppScreen.click(activity, "The Letter")
        AppScreen.waitFor(activity) { playing(5101) }

        nextPage(activity)
        AppScreen.waitFor(activity) { playing(5102) }

        nextPage(activity)
        AppScreen.waitFor(activity) { "Purchase Required" in it && it.any { text -> "4,99" in text } }
        assertFalse(playing(5103))
    }

    /** Pages the feed's vertical pager on to its next episode, as a swipe up does. */
    private fun nextPage(activity: Activity) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun pager(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.PageDown in node.config) node else node.children.firstNotNullOfOrNull { pager(it) }
        val node = roots(activity.window.decorView).firstNotNullOf { pager(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.PageDown].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
