/*
 * Signing out from the settings screen (opened from the Profile tab): Sign out ends the session
 * and the app shows the login screen with no access token kept. A class of its own, as its
 * drawing would disturb a later test method of SettingsScreenTest.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertNull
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
class SettingsLogoutTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `signing out in settings returns to login and clears the session`() {
        val component = StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "Sign out" in it && "Autoplay" in it }
        AppScreen.click(activity, "Sign out")
        AppScreen.waitFor(activity) { "Username" in it && "Sign in" in it }
        assertNull((component.tokenManagerProvider.get() as TokenManager).getAccessToken())
    }
}
