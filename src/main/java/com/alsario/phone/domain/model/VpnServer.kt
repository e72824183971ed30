/*
 * Immutable description of one VPN server with its credential mode and download URL.
 */
package com.alsario.phone.domain.model

data class VpnServer(
    val id: String,
    val name: String,
    val credentialMode: String,
    val isDefault: Boolean,
    val downloadUrl: String
)
