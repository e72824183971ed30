/*
 * The media tab in the running app. From home, the bottom bar's Movies tab opens
 * the media route with its tab chips; the Kids chip switches to the stand-in's kids titles (its
 * kids groups), and the search field searches inside the catalogue.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.home.launchAtHome
import org.junit.Assert.assertFalse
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
class MediaScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `media tab lists a tab's category, switches tabs and searches`() {
        val activity = launchAtHome(app)
        // Home's rows are not laid out until drawn, so "Movies" is the bottom bar's tab here.
        AppScreen.tab(activity, "Movies")
        AppScreen.waitFor(activity) { "TV series" in it && "Kids" in it }
        // The kids tab shows the kids groups, which hold the kids category's titles.
        AppScreen.click(activity, "Kids")
        val kids = AppScreen.waitFor(activity) { "Pip and the Paper Boat" in it && "Big Little Forest" in it }
        assertFalse(kids.toString(), "The Long Harbour" in kids)

        AppScreen.type(activity, "Search…", "orbit")
        AppScreen.waitFor(activity) { "Quiet Orbit" in it && "Harbour Lights" !in it }
    }
}
