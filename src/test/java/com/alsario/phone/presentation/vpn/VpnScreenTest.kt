/*
 * The VPN screen in the running app: the settings' VPN row opens the vpn route, whose view model
 * finds no OpenVPN app on this phone and says so.
 */
package com.alsario.phone.presentation.vpn

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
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
class VpnScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the settings' VPN row opens the VPN screen`() {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "VPN" in it }
        AppScreen.click(activity, "VPN")
        // Without the OpenVPN app on the phone the screen says so and offers the app's settings.
        AppScreen.waitFor(activity) { "OpenVPN: VPN engine not installed" in it && "Open settings" in it }
    }
}
