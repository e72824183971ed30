/*
 * What the VPN screen needs from an OpenVPN engine: its connection status as a flow, and a connect
 * call that takes the downloaded config text and the credentials, if any.
 */
package app.vpn

import kotlinx.coroutines.flow.StateFlow

/** A VPN engine that the app hands a config to; OpenVpnController is the one the app binds. */
interface VpnController {
    /** The engine's current connection status. */
    val status: StateFlow<EngineStatus>

    /** Starts a tunnel from [vpnConfig], adding [username] and [password] when given. */
    suspend fun connect(vpnConfig: String, username: String?, password: String?)
}
