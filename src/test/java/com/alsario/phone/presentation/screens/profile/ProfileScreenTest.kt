/*
 * The account and profile screen and signing out from it, as the
 * running app shows them: the Profile tab shows the account from GET user/profile with this
 * device, and Sign out (POST auth/logout) takes the app back to the login screen.
 */
package com.alsario.phone.presentation.screens.profile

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
class ProfileScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the profile tab shows the account and its devices, and signing out returns to login`() {
        val component = StandInBackend.signIn(app, "newphone", "newphone1234", "Hall phone")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // First run: the setup wizard comes first.
        AppScreen.enterHome(activity, profile = null)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "newphone@alsario.test" in it && "Hall phone" in it && "Sign out" in it }

        AppScreen.click(activity, "Sign out")
        AppScreen.waitFor(activity) { "Are you sure you want to sign out?" in it }
        AppScreen.click(activity, "Sign out")
        AppScreen.waitFor(activity) { "Username" in it && "Sign in" in it }
        assertNull((component.tokenManagerProvider.get() as TokenManager).getAccessToken())
    }
}
