/*
 * The WireGuard tunnel through the app's DI-built WireguardController against the stand-in:
 * connect provisions a peer with the device's public key only, splices the device's own private
 * key into the returned config and parses it, asks for the system VPN consent and, once the user
 * grants it (as MainActivity reports it), hands the config to the WireGuard library's GoBackend; the
 * VPN device is the host here (no wg-go native library), so bringing the tunnel up stops there as
 * TunnelFailed, not earlier as ProvisionFailed or ConfigRejected. Teardown revokes the peer.
 */
package com.alsario.phone.core.wireguard

import app.vpn.flow.DisconnectedTunnelState
import app.vpn.flow.ErrorTunnelState
import com.alsario.phone.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WireGuardTunnelTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a tunnel is provisioned with the public key, brought up to the VPN device and revoked`() {
        val component = StandInBackend.signIn(app)
        val controller = component.wireguardControllerProvider.get() as WireguardController

        controller.connect()
        runBlocking { withTimeout(20_000L) { controller.connectFlow.first() } }
        controller.onVpnPermissionGranted()
        val state = runBlocking { withTimeout(20_000L) { controller.state.first { it is ErrorTunnelState } } }
        assertEquals(ErrorTunnelState(WireGuardFailure.TunnelFailed), state)
        val peer = StandInBackend.server.wireGuardPeers("demo").single()
        assertEquals(32, java.util.Base64.getDecoder().decode(peer.get("public_key").asString).size)

        runBlocking { controller.shutdown() }
        assertTrue(StandInBackend.server.wireGuardPeers("demo").isEmpty())
        assertEquals(DisconnectedTunnelState, controller.state.value)
    }
}
