/*
 * The library's continue-watching and history tabs in the running app. A title
 * part-watched by the profile (progress saved through the app's UserRepository, against the
 * backend stand-in) shows under Continue and under History; removing it from history (delete,
 * then Remove in the confirm dialog) takes it off the list and off the stand-in's history.
 */
package com.alsario.phone.presentation.screens.library

import app.domain.repository.UserRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryHistoryTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app)

    @Test
    fun `a part-watched title is in continue watching and history, and leaves history when removed`() {
        val activity = LibraryTestSupport.startSignedIn()
        val user = component.userRepositoryProvider.get() as UserRepository
        runBlocking {
            // 30 minutes into a 100-minute film, and the end of another.
            assertTrue(user.updateWatchHistory("102", 0.3f, 6_000_000L, "movie", null) is Result.Success)
            assertTrue(user.updateWatchHistory("104", 0.5f, 5_400_000L, "movie", null) is Result.Success)
        }
        AppScreen.tab(activity, "Library")
        AppScreen.waitFor(activity) { "Continue" in it }
        AppScreen.click(activity, "Continue")
        AppScreen.screenshot(activity, "library-continue")
        AppScreen.waitFor(activity) { "Night Circuit" in it && "Summit Run" in it }

        AppScreen.click(activity, "History")
        AppScreen.screenshot(activity, "library-history")
        val shown = AppScreen.waitFor(activity) { "Night Circuit" in it && "Summit Run" in it }
        // Newest first: Summit Run's card comes first, so its delete button is the first one.
        assertTrue(shown.toString(), shown.indexOf("Summit Run") < shown.indexOf("Night Circuit"))
        AppScreen.clickDescribed(activity, "Delete", 0)
        AppScreen.waitFor(activity) { "Remove" in it }
        AppScreen.click(activity, "Remove")
        AppScreen.waitFor(activity) { "Summit Run" !in it && "Night Circuit" in it }
        // The card goes at once; the server's removal follows in the background.
        fun history() = (runBlocking { user.getWatchHistory(1, 20) } as Result.Success).data.map { it.contentId }
        AppScreen.pumpUntil("the removal on the server") { "104" !in history() }
        assertEquals(listOf("102"), history())
    }
}
