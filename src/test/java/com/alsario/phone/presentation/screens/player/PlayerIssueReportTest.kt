/*
 * A playback problem reported from the player. The movie's player shows the
 * report button; its dialog lists the server's categories for movies, and Send posts the chosen
 * category, the title and the description (POST user/issue-reports), which the stand-in records.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
import org.junit.Assert.assertEquals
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
class PlayerIssueReportTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a problem reported from the player reaches the server with the title`() {
        val activity = DetailTestSupport.home(app)
        DetailTestSupport.open(activity, "The Long Harbour")
        AppScreen.waitFor(activity) { "Watch now" in it }
        AppScreen.click(activity, "Watch now")
        AppScreen.waitFor(activity) { it.any { t -> " / " in t } }
        AppScreen.clickDescribed(activity, "Report issue")
        // The server's list for movies: "Episode won't start" is only among the built-in ones.
        AppScreen.waitFor(activity) { "Audio problem" in it && "Episode won't start" !in it }
        AppScreen.click(activity, "Audio problem")
        AppScreen.type(activity, "Describe the problem (optional)", "Sound drops out")
        AppScreen.click(activity, "Send")
        AppScreen.waitFor(activity) { "Audio problem" !in it }

        val report = StandInBackend.server.issueReports().single()
        assertEquals("movie", report.get("content_kind").asString)
        assertEquals(101L, report.get("media_content_id").asLong)
        assertEquals("audio", report.get("category").asString)
        assertEquals("Sound drops out", report.get("description").asString)
    }
}
