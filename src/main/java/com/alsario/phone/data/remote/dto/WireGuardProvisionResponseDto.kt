/*
 * Gson-mapped response describing a provisioned WireGuard peer, from its id and assigned address
 * to the full client configuration.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing JSON key can leave the non-null Kotlin properties
 * null.
 */
data class WireGuardProvisionResponseDto(
    @SerializedName("peer_id")
    val peerId: Long,
    @SerializedName("assigned_ip")
    val assignedIp: String,
    @SerializedName("client_config")
    val clientConfig: String,
    @SerializedName("server_generated_key")
    val serverGeneratedKey: Boolean,
    @SerializedName("server_public_key")
    val serverPublicKey: String? = null,
    @SerializedName("endpoint")
    val endpoint: String? = null,
    @SerializedName("dns_servers")
    val dnsServers: String? = null,
)
