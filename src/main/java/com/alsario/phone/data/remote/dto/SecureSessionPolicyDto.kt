/*
 * Holds a secure-session policy decoded by Gson: feature flags, timing values and an optional
 * proxy host list, plus one derived check.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson keep these defaults for keys missing from the JSON.
 */
data class SecureSessionPolicyDto(
    @SerializedName("secure_session_required") val secureSessionRequired: Boolean = false,
    @SerializedName("wireguard_enabled") val wireguardEnabled: Boolean = false,
    @SerializedName("closed_network") val closedNetwork: Boolean = false,
    @SerializedName("auto_connect") val autoConnect: Boolean = false,
    @SerializedName("drop_on_background") val dropOnBackground: Boolean = false,
    @SerializedName("inactivity_minutes") val inactivityMinutes: Long = 0,
    @SerializedName("heartbeat_interval_seconds") val heartbeatIntervalSeconds: Long = 60,
    @SerializedName("grace_seconds") val graceSeconds: Long = 180,
    @SerializedName("server_proxies") val serverProxies: Boolean = false,
    @SerializedName("proxy_hosts") val proxyHosts: List<String>? = null,
    @SerializedName("speedtest_via_server") val speedtestViaServer: Boolean = false,
    @SerializedName("trailers_direct") val trailersDirect: Boolean = true,
) {
    /**
     * True only when both flags are true, so secureSessionRequired=true with
     * wireguardEnabled=false gives false.
     */
    val requiresSecureAccess: Boolean
        get() = secureSessionRequired && wireguardEnabled
}
