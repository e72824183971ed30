/*
 * Code login as the app shows it: the phone asks the backend stand-in for a link code and
 * PIN and shows them; another, signed-in device links it with that code and PIN; the phone's
 * polling picks up the session and leaves for the signed-in screens.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeLoginScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the code shown on screen, linked from another device, signs this phone in`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Username" in it && "Cancel" in it }
        AppScreen.click(activity, "Cancel")
        val shown = AppScreen.waitFor(activity) { "MAC" in it && it.getOrNull(it.indexOf("MAC") + 1) != "..." }
        val code = shown[shown.indexOf("MAC") + 1]
        val pin = shown[shown.indexOf("PIN") + 1]

        // The other device: signed in to the account, it links this phone by code and PIN.
        val token = StandInBackend.ok("POST", "auth/login", null, """{"email":"newphone","password":"newphone1234","device_id":"other-tv-01"}""")
            .get("token").asString
        val linked = StandInBackend.ok("POST", "user/device-link", token, """{"link_code":"$code","pin":"$pin","device_name":"Linked phone"}""")
        assertEquals("Linked phone", linked.getAsJsonObject("device").get("device_name").asString)

        AppScreen.waitFor(activity, seconds = 60) { it.isNotEmpty() && "MAC" !in it && "Username" !in it }
    }
}
