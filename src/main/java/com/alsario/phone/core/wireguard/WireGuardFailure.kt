/*
 * Why a WireGuard connect or secure session failed; carried by ErrorTunnelState.
 */
package com.alsario.phone.core.wireguard

/** The step at which WireguardController gave up. */
enum class WireGuardFailure {
    /** The provisioning call failed or returned no config. */
    ProvisionFailed,

    /** The returned config could not be parsed or had no [Interface] section. */
    ConfigRejected,

    /** The backend could not bring the tunnel up, or the secure session was refused. */
    TunnelFailed,

    /** The user declined the system VPN consent. */
    ConsentDenied,
}
