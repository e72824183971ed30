/*
 * Curated sections in the running app. The media tab's movies and series tabs
 * show the stand-in's sections (delivery/sections/{section}) as poster rails: recently added and
 * the genre rails, each with its titles.
 */
package com.alsario.phone.presentation.screens.sections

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
class SectionContentTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the movies and series tabs show their curated rails`() {
        val activity = launchAtHome(app)
        AppScreen.tab(activity, "Movies")
        val movies = AppScreen.waitFor(activity) {
            listOf("Recently added", "Drama", "Thriller", "The Long Harbour", "Quiet Orbit").all(it::contains)
        }
        assertFalse(movies.toString(), "Harbour Lights" in movies)

        AppScreen.click(activity, "TV series")
        AppScreen.waitFor(activity) { "Crime" in it && "Harbour Lights" in it && "Thriller" !in it }
    }
}
