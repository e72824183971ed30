/*
 * Filters and result tabs: in the running app's unified search, against the
 * stand-in, a result tab shows only its kind, and a year picked from the filter chip's menu (a
 * popup) narrows delivery/search/all. The popup polls its position on every frame, which keeps
 * Robolectric's looper busy for ever, so the test ends infinite animations first.
 */
package com.alsario.phone.presentation.screens.search

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.library.LibraryTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnifiedSearchFilterTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app)

    @Test
    fun `a result tab shows its kind and a picked year narrows the results`() {
        AppScreen.endInfiniteAnimations()
        val activity = LibraryTestSupport.startSignedIn()
        AppScreen.waitFor(activity) { "AlsaRio" in it }
        clickSearchButton(activity)
        AppScreen.type(activity, "Search movies, series and channels", "thriller")
        AppScreen.waitFor(activity) { "All (3)" in it && "Night Circuit" in it }

        AppScreen.click(activity, "TV series (1)")
        AppScreen.waitFor(activity) { "Code Nine" in it && "Night Circuit" !in it }
        AppScreen.click(activity, "All (3)")
        AppScreen.click(activity, "Year")
        AppScreen.waitFor(activity) { "2025" in it }
        AppScreen.click(activity, "2025")
        AppScreen.waitFor(activity) { "All (1)" in it && "Night Circuit" in it && "Quiet Orbit" !in it }
    }
}
