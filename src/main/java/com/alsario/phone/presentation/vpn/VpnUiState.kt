/*
 * Holds, as read-only properties, everything a VPN screen renders: the server list and selection,
 * credentials and whether they may be edited, engine and WireGuard tunnel states, a download flag
 * and any error text.
 */
package com.alsario.phone.presentation.vpn

import app.vpn.EngineStatus
import app.vpn.flow.TunnelState
import com.alsario.phone.domain.model.VpnServer

data class VpnUiState(
    val enabled: Boolean,
    val mandatory: Boolean,
    val servers: List<VpnServer>,
    val selectedServer: VpnServer?,
    val username: String,
    val password: String,
    val credentialsEditable: Boolean,
    val connectionState: EngineStatus,
    val isDownloading: Boolean,
    val errorMessage: String?,
    val wireguardEnabled: Boolean,
    val wireguardState: TunnelState,
    val wireguardManagedByServer: Boolean,
)
