/*
 * The states of the WireGuard tunnel that WireguardController publishes: disconnected, connecting,
 * connected, or failed with the WireGuardFailure that stopped it.
 */
package app.vpn.flow

import com.alsario.phone.core.wireguard.WireGuardFailure

/** A state of the WireGuard tunnel. */
sealed interface TunnelState

/** The tunnel is down; the state before any connect and after every teardown. */
data object DisconnectedTunnelState : TunnelState

/** A connect is provisioning the peer, waiting for VPN consent or bringing the tunnel up. */
data object ConnectingTunnelState : TunnelState

/** The tunnel is up. */
data object ConnectedTunnelState : TunnelState

/** The last connect or secure session failed with [failure]. */
data class ErrorTunnelState(val failure: WireGuardFailure) : TunnelState
