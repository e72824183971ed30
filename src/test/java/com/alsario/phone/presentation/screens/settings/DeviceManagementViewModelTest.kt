/*
 * Managing devices and sessions through the app's settings DeviceManagementViewModel with
 * the DI-built AuthRepository, against the backend stand-in: the account's devices are listed with
 * their sessions, another device's session is ended (its token stops working), and the device is
 * removed from the account.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.AppScreen.pumpUntil
import app.di.SingletonComponentImpl
import app.domain.repository.AuthRepository
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceManagementViewModelTest {
    private val app = StandInBackend.startApp()
    private val component = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun `devices are listed with their sessions, a session is ended and a device removed`() {
        val auth = component.authRepositoryProvider.get() as AuthRepository
        StandInBackend.signIn(app, "tvowner", "tvowner1234", "Owner phone")
        // A tablet signs in to the same account and registers.
        val tablet = StandInBackend.http("POST", "auth/login", null, """{"email":"tvowner","password":"tvowner1234","device_id":"office-tablet-8"}""").second
            .get("token").asString
        StandInBackend.http("POST", "devices", tablet, """{"device_id":"office-tablet-8","device_name":"Office tablet"}""")

        val viewModel = DeviceManagementViewModel(app, auth)
        viewModel.loadDevices()
        pumpUntil { viewModel.uiState.value.devices.any { it.name == "Office tablet" } }
        val listed = viewModel.uiState.value.devices.single { it.name == "Office tablet" }
        assertTrue(viewModel.uiState.value.devices.single { it.isCurrentDevice }.name == "Owner phone")

        viewModel.disconnectDevice(listed.deviceId)
        pumpUntil { StandInBackend.http("GET", "user/profile", tablet, null).first == 401 }

        viewModel.removeDevice(listed.id)
        pumpUntil { viewModel.uiState.value.devices.none { it.name == "Office tablet" } && !viewModel.uiState.value.isLoading }
        val status = runBlocking { auth.getDeviceStatus() } as Result.Success
        val names = status.data.devices.map { it.name }
        assertTrue(names.toString(), "Owner phone" in names && "Office tablet" !in names)
    }
}
