/*
 * The guide. From the Live TV tab the header's guide icon opens the epg route,
 * which shows today's date and, per channel, the day's programmes from the stand-in's guide
 * (GET tv/epg for the visible channels); a programme opens its sheet.
 */
package com.alsario.phone.presentation.screens.livetv

import app.domain.repository.StremioApi
import app.di.SingletonComponentImpl
import com.alsario.phone.AppScreen
import com.alsario.phone.domain.model.Result
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EPGScreenTest {
    @Test
    fun `the guide shows each channel's programmes for today`() {
        val activity = LiveTvTestSupport.openLiveTv()
        val component = (RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        // What the guide marks as on air on the sports channel now.
        val onNow = runBlocking {
            val guide = (component.stremioApiProvider.get() as StremioApi).login("302", LocalDate.now().toString())
            (guide as Result.Success).data.programs.first { it.isLive }.title
        }
        AppScreen.clickDescribed(activity, "TV guide")
        AppScreen.waitFor(activity) { "TV guide" in it && "Today" in it }
        AppScreen.screenshot(activity, "epg")
        AppScreen.waitFor(activity) { "Alsa News 24" in it && "Rio Sport" in it }
        // The programme rows are lazy too: each check draws a frame, which lays out what arrived.
        AppScreen.waitFor(activity) { onNow in it }
        AppScreen.click(activity, onNow)
        AppScreen.waitFor(activity) { it.count { text -> text == onNow } > 1 }
    }
}
