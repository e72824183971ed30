/*
 * The setup wizard on the first signed-in start: its gate shows it before home, the parental PIN
 * step sets the adult PIN of the profile on the backend stand-in, the live TV step saves the
 * chosen mode, and once finished the next start goes straight to home.
 */
package com.alsario.phone.presentation.screens.setup

import app.domain.repository.ProfileRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetupWizardTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the first run wizard sets the pin and live tv mode, then stays done`() {
        val component = StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Profiles" in it }
        // Drawing a frame lays out the profile gate's lazy grid (as ProfileGateTest does).
        AppScreen.screenshot(activity, "setup-gate")
        AppScreen.waitFor(activity) { "Demo" in it }
        AppScreen.click(activity, "Demo")
        AppScreen.waitFor(activity) { "Parental PIN" in it && "Set PIN" in it }
        // The PIN field has no label; it is found by its (empty) value.
        AppScreen.type(activity, "", "4321")
        AppScreen.click(activity, "Set PIN")
        AppScreen.waitFor(activity) { "Live TV mode" in it && "Immersive" in it }
        AppScreen.click(activity, "Immersive")
        AppScreen.click(activity, "Finish")
        AppScreen.waitFor(activity) { "Live TV" in it && "Finish" !in it }

        val prefs = component.userPreferencesManagerProvider.get() as UserPreferencesManager
        val profiles = component.profileRepositoryProvider.get() as ProfileRepository
        // The wizard shows its choices at once and saves them in the background.
        AppScreen.pumpUntil("the wizard's settings saved") { runBlocking { prefs.isFirstRunSetupCompleted().first() && prefs.liveTvPlaybackMode.first() == "immersive" } }
        runBlocking {
            assertTrue(prefs.isFirstRunSetupCompleted().first())
            assertEquals("immersive", prefs.liveTvPlaybackMode.first())
            val refreshed = profiles.refreshProfiles() as Result.Success
            assertTrue(refreshed.data.first { it.id == 1 }.adultPinEnabled)
        }
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(again) { "Profiles" in it }
        // Drawing a frame lays out the profile gate's lazy grid (as ProfileGateTest does).
        AppScreen.screenshot(again, "setup-gate-again")
        AppScreen.waitFor(again) { "Demo" in it }
        AppScreen.click(again, "Demo")
        AppScreen.waitFor(again) { "Live TV" in it }
        assertTrue("Parental PIN" !in AppScreen.texts(again))
    }
}
