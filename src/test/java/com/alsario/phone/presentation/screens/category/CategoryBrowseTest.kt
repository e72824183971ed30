/*
 * Browsing a category in the running app: from home, a row's "See all" opens the category route,
 * whose screen loads the category (content/categories) and its content
 * (delivery/content/category/{id}) from the stand-in and shows only that category's titles.
 */
package com.alsario.phone.presentation.screens.category

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.home.launchAtHome
import org.junit.Assert.assertFalse
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Ignore("In the running app the home list is drawn (target/screenshots/home-start.png) but AppScreen.texts does not reach its items' semantics yet")
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class CategoryBrowseTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `see all on the movies row opens the movies category grid`() {
        val activity = launchAtHome(app)
        AppScreen.waitFor(activity) { "See all" in it && "The Long Harbour" in it }
        AppScreen.click(activity, "See all")
        // The category screen's grid: category 1's titles, no series of category 2, no home header.
        val texts = AppScreen.waitFor(activity) { "Quiet Orbit" in it && "The Ninth Hour" in it && "See all" !in it }
        println("Category texts: $texts")
        AppScreen.screenshot(activity, "category")
        assertFalse(texts.toString(), "Harbour Lights" in texts)
    }
}
