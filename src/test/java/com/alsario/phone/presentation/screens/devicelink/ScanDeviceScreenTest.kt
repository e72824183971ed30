/*
 * Linking a TV from the phone's screen: the TV shows a link code and PIN, the signed-in
 * phone opens Link TV (Scan to sign in) from its profile screen, the camera is refused (the camera is a device, so
 * the scan itself stops there), the code and PIN are typed instead and the link is confirmed; the
 * TV's next status poll finds itself linked.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.content.pm.PackageManager
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
class ScanDeviceScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a TV's code and PIN typed on the Link TV screen link the TV`() {
        val tv = StandInBackend.ok("POST", "device-links/request", null, """{"internal_device_id":"tv-setup-9","device_name":"Den TV","device_type":"tv","app_variant":"tv"}""")
        StandInBackend.signIn(app, "tvowner", "tvowner1234", "Owner phone")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity, profile = null)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Scan to sign in" in it }
        AppScreen.click(activity, "Scan to sign in")

        // The screen asks for the camera; the user refuses it and types the TV's code instead.
        AppScreen.waitFor(activity) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppScreen.waitFor(activity) { "Enter code manually" in it }
        AppScreen.click(activity, "Enter code manually")
        AppScreen.waitFor(activity) { "Link code" in it }
        AppScreen.type(activity, "Link code", tv.get("link_code").asString)
        AppScreen.type(activity, "PIN", tv.get("pin").asString)
        AppScreen.click(activity, "OK")
        AppScreen.waitFor(activity) { "Link this TV?" in it }
        AppScreen.click(activity, "Link")
        AppScreen.waitFor(activity) { "Den TV is now linked to your account." in it }

        val status = StandInBackend.ok("GET", "device-links/status/${tv.get("request_token").asString}", null, null)
        assertEquals("linked", status.get("status").asString)
    }
}
