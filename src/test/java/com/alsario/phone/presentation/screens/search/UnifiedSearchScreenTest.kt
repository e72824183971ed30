/*
 * The unified search in the running app, against the backend stand-in
 * (delivery/search/all, delivery/search/filters). Home's search button opens the unified_search
 * route, which prompts while the query is empty, lists the matching movies and series with counts
 * on the tabs and the filter row (genre, year, language), and says so when nothing matches.
 */
package com.alsario.phone.presentation.screens.search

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
import com.alsario.phone.presentation.screens.library.LibraryTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnifiedSearchScreenTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app)

    @Test
    fun `search lists matches with counts and filters, and shows empty query and no match as such`() {
        val activity = LibraryTestSupport.startSignedIn()
        AppScreen.waitFor(activity) { "AlsaRio" in it }
        clickSearchButton(activity)
        AppScreen.waitFor(activity) { "Search for movies, series and channels" in it }

        AppScreen.type(activity, "Search movies, series and channels", "thriller")
        // The tab row and the result grid are laid out when a frame is drawn.
        drawnUntil(activity) { listOf("All (3)", "Movies (2)", "TV series (1)", "Night Circuit", "Quiet Orbit").all(it::contains) }

        // The filter row offers the stand-in's genres, years and languages.
        assert(listOf("Genre", "Year", "Language").all(AppScreen.texts(activity)::contains))
        AppScreen.type(activity, "thriller", "zzzz")
        drawnUntil(activity) { "No results for “zzzz”" in it }
        AppScreen.type(activity, "zzzz", "")
        AppScreen.waitFor(activity) { "Search for movies, series and channels" in it }
    }

    /** Draws a frame (lays out lazy lists and tab rows) before each look at the screen, until [done]. */
    private fun drawnUntil(activity: Activity, done: (List<String>) -> Boolean) =
        AppScreen.waitFor(activity) { AppScreen.screenshot(activity, "unified-search"); done(it) }
}

/** Home's search button shows no text: it is the first unlabelled button after the header title. */
internal fun clickSearchButton(activity: Activity) {
    fun labelled(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text) != null ||
            node.config.getOrNull(SemanticsProperties.ContentDescription) != null || node.children.any { labelled(it) }
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) { nodes += node; node.children.forEach { walk(it) } }
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    val header = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "AlsaRio" } == true }
    val button = nodes.drop(header + 1).first { SemanticsActions.OnClick in it.config && !labelled(it) }
    button.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
