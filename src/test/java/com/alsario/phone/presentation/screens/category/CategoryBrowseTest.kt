/*
 * Browsing a category in the running app. From home, the Kids shortcut opens
 * category/3, whose grid lists the stand-in's kids titles (delivery/content/category/{id}); a
 * filter chip from its filters narrows the grid, and a search inside the category finds a title.
 */
package com.alsario.phone.presentation.screens.category

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.home.launchAtHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Wide enough for home's whole row of section shortcuts, Kids among them.
@Config(qualifiers = "w1200dp-h2400dp")
class CategoryBrowseTest {
    private val app = StandInBackend.startApp()

    /** The first node of the activity's Compose tree that passes [has]. */
    private fun node(activity: Activity, has: (SemanticsNode) -> Boolean): SemanticsNode {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(n: SemanticsNode): SemanticsNode? = if (has(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        return roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Test
    fun `a category lists its titles, narrows by filter chip and searches inside`() {
        val activity = launchAtHome(app)
        AppScreen.waitFor(activity) { "Kids" in it && "See all" in it }
        AppScreen.click(activity, "Kids")
        AppScreen.waitFor(activity) { listOf("Pip and the Paper Boat", "Big Little Forest", "Counting Stars", "Family").all(it::contains) }

        AppScreen.click(activity, "Family")
        AppScreen.waitFor(activity) { "Pip and the Paper Boat" in it && "Counting Stars" in it && "Big Little Forest" !in it }

        // The top bar's search icon opens the search field; the keyboard's search action submits.
        fun describedSearch(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Search") == true
        node(activity) { SemanticsActions.OnClick in it.config && (describedSearch(it) || it.children.any(::describedSearch)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.waitFor(activity) { "Search" in it }
        AppScreen.type(activity, "Search", "forest")
        node(activity) { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        AppScreen.waitFor(activity) { "Big Little Forest" in it && "Pip and the Paper Boat" !in it }
    }
}
