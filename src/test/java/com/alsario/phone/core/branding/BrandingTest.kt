/*
 * Branding from the server: the name of GET public/config/ui (the stand-in's "AlsaRio") replaces
 * the app's built-in "SelveMex" on the login screen and, once signed in, in the home header.
 */
package com.alsario.phone.core.branding

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrandingTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the server's brand name shows on login and home`() {
        val login = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(login) { "Username" in it && "AlsaRio" in it && "SelveMex" !in it }

        StandInBackend.signIn(app)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(home)
        AppScreen.waitFor(home) { "AlsaRio" in it && "SelveMex" !in it }
    }
}
