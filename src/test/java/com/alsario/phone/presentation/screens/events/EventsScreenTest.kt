/*
 * Events. From the Live TV tab the header's Events icon opens the events route,
 * which lists the titles of the stand-in's "Events" category (found among content/categories,
 * read through delivery/content/category/{id}) with their count.
 */
package com.alsario.phone.presentation.screens.events

import com.alsario.phone.AppScreen
import com.alsario.phone.presentation.screens.livetv.LiveTvTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventsScreenTest {
    @Test
    fun `the events screen lists the events category`() {
        val activity = LiveTvTestSupport.openLiveTv()
        AppScreen.clickDescribed(activity, "Events")
        AppScreen.waitFor(activity) { "2 events" in it }
        AppScreen.screenshot(activity, "events")
        AppScreen.waitFor(activity) { "Rio Grand Prix: The Race" in it && "Harbour Night Concert" in it }
    }
}
