/*
 * The VPN settings: on the VPN screen's VpnViewModel the user picks a "manual" server and
 * connects with a username and password; VpnSettingsDataStore keeps the server id in its DataStore
 * and the credentials in the encrypted store, and a VPN screen opened afterwards reads the same
 * keys back: that server chosen, its credentials filled in.
 */
package com.alsario.phone.data.local.datastore

import com.alsario.phone.AppScreen.pumpUntil
import app.datastore.SavedVpnCredentials
import app.vpn.MissingEngineStatus
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.vpn.vpnViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VpnSettingsTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `the chosen server and its credentials are read back when the VPN screen opens again`() {
        val component = StandInBackend.signIn(app)
        val vm = vpnViewModel(app, component)
        pumpUntil { vm.uiState.value.servers.size == 3 }
        vm.selectServer("nl-ams")
        vm.setUsername(" alice ")
        vm.setPassword("pw 1")
        vm.connect()
        // No OpenVPN app is installed: the connect ends there, after the credentials were saved.
        pumpUntil { vm.uiState.value.connectionState == MissingEngineStatus && !vm.uiState.value.isDownloading }

        val store = component.vpnSettingsDataStoreProvider.get() as VpnSettingsDataStore
        assertEquals(SavedVpnCredentials("nl-ams", "alice", "pw 1"), runBlocking { store.settings.first() })
        val again = vpnViewModel(app, component)
        pumpUntil { again.uiState.value.username == "alice" }
        assertEquals("nl-ams", again.uiState.value.selectedServer?.id)
        assertEquals("pw 1", again.uiState.value.password)
    }
}
