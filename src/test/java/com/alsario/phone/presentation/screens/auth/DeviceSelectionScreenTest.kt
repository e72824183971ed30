/*
 * The device_selection route's screen: signed in with this phone and a tablet on
 * the account, the screen lists both against the limit through the auth DeviceManagementViewModel
 * (the DI-built AuthRepository); tapping the tablet's card removes it on the backend and hands it
 * to onDeviceSelected.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.domain.repository.AuthRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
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
class DeviceSelectionScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a tapped device is removed and handed on`() {
        val auth = StandInBackend.signIn(app, "tvowner", "tvowner1234", "Owner phone").authRepositoryProvider.get() as AuthRepository
        // A tablet signs in to the same account and registers, as its own app would.
        val tablet = StandInBackend.ok("POST", "auth/login", null, """{"email":"tvowner","password":"tvowner1234","device_id":"office-tablet-8"}""").get("token").asString
        StandInBackend.ok("POST", "devices", tablet, """{"device_id":"office-tablet-8","device_name":"Office tablet"}""")
        val selected = mutableListOf<Device>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DeviceSelectionScreen(onDeviceSelected = { selected += it }, onNavigateBack = {}, viewModel = DeviceManagementViewModel(app, auth))
        }
        AppScreen.waitFor(activity) { listOf("Manage devices", "Owner phone", "Office tablet").all(it::contains) }

        AppScreen.click(activity, "Office tablet")
        AppScreen.waitFor(activity) { "Office tablet" !in it && selected.isNotEmpty() }
        assertEquals("Office tablet", selected.single().name)
        val names = (runBlocking { auth.getDeviceStatus() } as Result.Success).data.devices.map { it.name }
        assertEquals(listOf("Owner phone"), names)
    }
}
