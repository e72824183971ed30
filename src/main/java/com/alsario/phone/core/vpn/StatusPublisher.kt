/*
 * Matching ignores case, and the checks run in order, so the first branch that matches sets the
 * state.
 */
package com.alsario.phone.core.vpn

import app.vpn.ConnectedStatus
import app.vpn.ConnectingStatus
import app.vpn.DisconnectedStatus
import app.vpn.VpnError

// Maps a status reported by the OpenVPN service to the controller's connection state.
internal fun OpenVpnController.publishStatus(
    status: String?,
    detail: String?,
) {
    val upperStatus = status?.uppercase() ?: ""
    state.value =
        when {
            // Statuses such as RECONNECTED, DISCONNECTED or NOT_CONNECTED also contain CONNECTED, so
            // anything containing RECONNECT, DISCONNECT or NOT is excluded here and falls through.
            upperStatus.let {
                it.contains("CONNECTED") && !it.contains("RECONNECT") &&
                    !it.contains("DISCONNECT") && !it.contains("NOT")
            } -> ConnectedStatus
            upperStatus.run { contains("AUTH_FAILED") || contains("ERROR") } -> VpnError(detail ?: upperStatus)
            upperStatus.run {
                // A null status becomes an empty string and so is reported as disconnected.
                contains("NOPROCESS") || isBlank() || contains("EXITING") ||
                    contains("DISCONNECT") || (contains("NOT") && contains("CONNECTED"))
            } -> DisconnectedStatus
            else -> ConnectingStatus
        }
}
