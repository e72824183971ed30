/*
 * Test support for the live TV area: signs in to the demo account, starts MainActivity, passes the
 * profile gate and the first-run setup wizard and opens the Live TV tab; and clicks a header icon
 * by its content description, which AppScreen.click (by text) does not reach.
 */
package com.alsario.phone.presentation.screens.livetv

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object LiveTvTestSupport {
    /** MainActivity signed in as demo (profile Demo), on the Live TV tab once it lists its channels. */
    fun openLiveTv(): Activity {
        StandInBackend.signIn(StandInBackend.startApp())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Profiles" in it }
        AppScreen.screenshot(activity, "live-gate")
        AppScreen.waitFor(activity) { "Demo" in it }
        AppScreen.click(activity, "Demo")
        AppScreen.waitFor(activity) { "Skip" in it }
        AppScreen.click(activity, "Skip")
        AppScreen.waitFor(activity) { "Finish" in it }
        AppScreen.click(activity, "Finish")
        AppScreen.waitFor(activity) { "Live TV" in it }
        AppScreen.tab(activity, "Live TV")
        AppScreen.waitFor(activity) { "Search" in it }
        return activity
    }

    /** Clicks the clickable node of the activity's window whose subtree carries [description]. */
    fun clickDescribed(activity: Activity, description: String) {
        fun described(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
                node.children.any { described(it) }
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && described(it) }
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val node = roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
