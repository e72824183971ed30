/*
 * The settings screen, opened from the Profile tab as a user does, signed in against the backend
 * stand-in: it shows the stored settings, and a changed autoplay, quality and live-TV mode are saved
 * where the player and live TV read them (UserPreferencesManager) and shown again.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
class SettingsScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `settings saves autoplay, quality and live tv mode where the app reads them`() {
        val component = StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        // The awaited texts include "Auto" and "Classic", so the screen first shows the stored
        // quality and live-TV mode before anything is changed.
        AppScreen.waitFor(activity) { listOf("Autoplay", "Quality", "Auto", "Live TV mode", "Classic", "2.7.17 (2717)").all(it::contains) }

        // One click is expected to leave autoplay on, as the check below asserts true.
        AppScreen.click(activity, "Autoplay")
        AppScreen.click(activity, "Quality")
        // Quality opens its list of choices, so the option is awaited before it is clicked.
        AppScreen.waitFor(activity) { "High (1080p)" in it }
        AppScreen.click(activity, "High (1080p)")
        AppScreen.click(activity, "Live TV mode")
        AppScreen.waitFor(activity) { "Immersive" in it }
        AppScreen.click(activity, "Immersive")
        // Waiting until "Classic" is gone shows the screen itself now shows the new mode.
        AppScreen.waitFor(activity) { "High (1080p)" in it && "Immersive" in it && "Classic" !in it }

        // The manager comes from the component that signIn returned, so this reads the same
        // settings the screen wrote.
        val prefs = component.userPreferencesManagerProvider.get() as UserPreferencesManager
        runBlocking {
            // Each flow's first() gives its current stored value.
            assertEquals(true, prefs.autoplay.first())
            assertEquals("high", prefs.quality.first())
            // videoQuality is read directly, not through a flow, and must agree with the quality
            // flow.
            assertEquals("high", prefs.videoQuality)
            assertEquals("immersive", prefs.liveTvPlaybackMode.first())
        }
    }
}
