/*
 * OpenVPN through the VPN screen's VpnViewModel on the DI's own controller, policy manager
 * and API: the server list comes from the stand-in's UI config; Connect on a "login" server
 * downloads its .ovpn and hands it, with the typed credentials inline, to the OpenVPN app's API,
 * whose status callback then reports the connection; Disconnect stops it. The OpenVPN app is an
 * outside app: here a small in-process one (below) answers its AIDL API.
 */
package com.alsario.phone.presentation.vpn

import com.alsario.phone.AppScreen.pumpUntil
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import app.di.SingletonComponentImpl
import app.vpn.ConnectedStatus
import app.vpn.DisconnectedStatus
import app.vpn.VpnController
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.StandInBackend
import com.alsario.phone.core.vpn.VpnPolicyManager
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.core.wireguard.WireguardController
import com.alsario.phone.data.local.datastore.VpnSettingsDataStore
import data.remote.api.ApiService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The VPN screen's view model, built as the DI builds it. */
internal fun vpnViewModel(app: AlsaRioApplication, component: SingletonComponentImpl) = VpnViewModel(
    app,
    component.vpnSettingsDataStoreProvider.get() as VpnSettingsDataStore,
    component.vpnControllerProvider.get() as VpnController,
    component.vpnPolicyManagerProvider.get() as VpnPolicyManager,
    component.apiServiceProvider.get() as ApiService,
    component.wireguardControllerProvider.get() as WireguardController,
    component.secureAccessCoordinatorProvider.get() as SecureAccessCoordinator,
)

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpenVpnConnectTest {
    private val app = StandInBackend.startApp()

    /** The OpenVPN app's API as an installed app answers it: starts profiles and reports them up. */
    private class OpenVpnApp : IOpenVPNAPIService.Stub() {
        val started = mutableListOf<String>()
        var callback: IOpenVPNStatusCallback? = null
        override fun prepare(packageName: String?): Intent? = null
        override fun prepareVPNService(): Intent? = null
        override fun startVPN(inlineConfig: String) {
            started += inlineConfig
            callback?.newStatus("profile", "CONNECTED", "SUCCESS", "LEVEL_CONNECTED")
        }
        override fun disconnect() { callback?.newStatus("profile", "NOPROCESS", "", "LEVEL_NOTCONNECTED") }
        override fun registerStatusCallback(cb: IOpenVPNStatusCallback) { callback = cb }
        override fun unregisterStatusCallback(cb: IOpenVPNStatusCallback) { callback = null }
    }

    @Test
    fun `connect hands the downloaded profile with the credentials to the OpenVPN app`() {
        val component = StandInBackend.signIn(app)
        val openVpn = OpenVpnApp()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "de.blinkt.openvpn" })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(IOpenVPNAPIService::class.java.name).setPackage("de.blinkt.openvpn"),
            ComponentName("de.blinkt.openvpn", "de.blinkt.openvpn.api.ExternalOpenVPNService"),
            openVpn,
        )
        val vm = vpnViewModel(app, component)
        pumpUntil { vm.uiState.value.servers.size == 3 }
        assertTrue(vm.uiState.value.enabled)
        assertEquals("de-fra", vm.uiState.value.selectedServer?.id)

        vm.selectServer("es-mad")
        pumpUntil { vm.uiState.value.credentialsEditable }
        vm.setUsername("vpn-user")
        vm.setPassword("vpn-pass")
        vm.connect()
        pumpUntil { vm.uiState.value.connectionState == ConnectedStatus }
        val profile = openVpn.started.single()
        assertTrue(profile, profile.contains("remote es-mad.vpn.alsario.test 443"))
        assertTrue(profile, profile.endsWith("<auth-user-pass>\nvpn-user\nvpn-pass\n</auth-user-pass>\n"))
        assertTrue(profile, "auth-user-pass" !in profile.substringBefore("<auth-user-pass>"))
        // A drop that the OpenVPN app reports as DISCONNECTED shows as disconnected, not connected.
        openVpn.callback!!.newStatus("profile", "DISCONNECTED", "", "LEVEL_NOTCONNECTED")
        pumpUntil { vm.uiState.value.connectionState == DisconnectedStatus }
        openVpn.callback!!.newStatus("profile", "CONNECTED", "SUCCESS", "LEVEL_CONNECTED")
        pumpUntil { vm.uiState.value.connectionState == ConnectedStatus }

        vm.disconnect()
        pumpUntil { vm.uiState.value.connectionState == DisconnectedStatus }
        assertEquals(null, openVpn.callback)
    }
}
