/*
 * Reporting a problem from settings: the dialog lists the categories the backend stand-in gives
 * for app reports (GET user/issue-reports/categories), and Send posts the chosen category and the
 * description (POST user/issue-reports), which the stand-in records.
 */
package com.alsario.phone.presentation.components

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
class ReportIssueSettingsTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a problem reported from settings reaches the server`() {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "Report a problem" in it }
        AppScreen.click(activity, "Report a problem")
        // The server's list for app reports: "Video problem" is not among the built-in ones.
        AppScreen.waitFor(activity) { "Video problem" in it && "Episode won't start" !in it }
        AppScreen.click(activity, "Audio problem")
        AppScreen.type(activity, "Describe the problem (optional)", "No sound after an ad")
        AppScreen.click(activity, "Send")
        AppScreen.waitFor(activity) { "Video problem" !in it }

        val report = StandInBackend.server.issueReports().single()
        assertEquals("app", report.get("content_kind").asString)
        assertEquals("audio", report.get("category").asString)
        assertEquals("No sound after an ad", report.get("description").asString)
    }
}
