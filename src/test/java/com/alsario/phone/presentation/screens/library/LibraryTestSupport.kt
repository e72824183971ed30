/*
 * Shared steps of the library tests: signs in to the demo account, starts MainActivity, passes
 * the profile gate (Demo) and the first-run setup wizard, and clicks a control by its content
 * description (icon buttons show no text).
 */
package com.alsario.phone.presentation.screens.library

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.alsario.phone.AppScreen
import com.alsario.phone.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object LibraryTestSupport {
    /** MainActivity, signed in, past the profile gate and the setup wizard, on the home screen. */
    fun startSignedIn(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        return activity
    }

    /** Clicks the [index]th clickable node (in screen order) whose subtree has the content description [description]. */
    fun clickDescribed(activity: Activity, description: String, index: Int = 0) {
        fun described(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
                node.children.any { described(it) }
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (SemanticsActions.OnClick in node.config && described(node)) found += node
            node.children.forEach { walk(it) }
        }
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Innermost first: a node whose clickable descendant also matches is left out.
        val innermost = found.filter { node -> found.none { it !== node && isAncestor(node, it) } }
        innermost[index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun isAncestor(ancestor: SemanticsNode, node: SemanticsNode): Boolean {
        var parent = node.parent
        while (parent != null) {
            if (parent.id == ancestor.id) return true
            parent = parent.parent
        }
        return false
    }
}
