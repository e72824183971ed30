/*
 * Device management from the app's start: signed in with this phone and a tablet on the account,
 * Profile -> Settings -> Manage devices lists both; the tablet's session is ended (its token stops
 * working) and then the tablet is removed, gone from the screen and from the account.
 */
package com.alsario.phone.presentation.screens.settings

import app.domain.repository.AuthRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.MainActivity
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
class DeviceManagementScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `settings lists the account's devices, ends a session and removes a device`() {
        val component = StandInBackend.signIn(app, "tvowner", "tvowner1234", "Owner phone")
        // A tablet signs in to the same account and registers, as its own app would.
        val tablet = StandInBackend.ok("POST", "auth/login", null, """{"email":"tvowner","password":"tvowner1234","device_id":"office-tablet-8"}""").get("token").asString
        StandInBackend.ok("POST", "devices", tablet, """{"device_id":"office-tablet-8","device_name":"Office tablet"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity, profile = null)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "Manage devices" in it }
        AppScreen.click(activity, "Manage devices")
        AppScreen.waitFor(activity) { listOf("Registered devices 2 / 3", "Owner phone", "Office tablet").all(it::contains) }

        AppScreen.clickDescribed(activity, "Disconnect device")
        AppScreen.waitFor(activity) { "Disconnect device?" in it }
        AppScreen.click(activity, "Disconnect")
        AppScreen.pumpUntil("the tablet signed out") { StandInBackend.http("GET", "user/profile", tablet).first == 401 }

        // The row's buttons come back once the list has reloaded.
        AppScreen.waitFor(activity) { runCatching { AppScreen.clickDescribed(activity, "Remove device") }.isSuccess }
        AppScreen.waitFor(activity) { "Remove device?" in it }
        AppScreen.click(activity, "Remove")
        AppScreen.waitFor(activity) { "Office tablet" !in it && "Registered devices 1 / 3" in it }
        val status = runBlocking { (component.authRepositoryProvider.get() as AuthRepository).getDeviceStatus() } as Result.Success
        assertEquals(listOf("Owner phone"), status.data.devices.map { it.name })
    }
}
