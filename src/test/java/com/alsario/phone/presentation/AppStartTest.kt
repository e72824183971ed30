/*
 * The app's start, as Android runs it: Robolectric creates AlsaRioApplication (which builds its own
 * DI components) and launches MainActivity, the backend setting pointing at the stand-in. Also the
 * README's run: prints the texts of the screen reached and writes target/screenshots/start.png.
 */
package com.alsario.phone.presentation

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `signed out, the app leaves splash for the login screen`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = AppScreen.waitFor(activity) { "Username" in it && "Password" in it }
        println("Screen texts: $texts")
        println("Screenshot: " + AppScreen.screenshot(activity, "start"))
    }

    @Test
    fun `with a stored session, the app leaves splash for the signed-in screens`() {
        // The session as the login screen leaves it: signed in and this device registered.
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Splash shows no text; the signed-in path begins with the profile gate or setup wizard.
        val texts = AppScreen.waitFor(activity) { it.isNotEmpty() }
        assertFalse(texts.toString(), "Username" in texts)
    }
}
