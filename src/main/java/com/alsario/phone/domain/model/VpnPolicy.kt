/*
 * Bundles VPN flags with a server list. defaultServer picks the first flagged server, else the
 * first listed, and is null when the list is empty.
 */
package com.alsario.phone.domain.model

data class VpnPolicy(
    val enabled: Boolean,
    val mandatory: Boolean,
    val servers: List<VpnServer>,
    val wireguardEnabled: Boolean = false
) {
    val defaultServer: VpnServer?
        get() = servers.firstOrNull { it.isDefault } ?: servers.firstOrNull()
}
