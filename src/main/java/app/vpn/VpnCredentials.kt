/*
 * Holds an optional VPN username and password and an editable flag.
 */
package app.vpn

data class VpnCredentials(
    val username: String?,
    val password: String?,
    val editable: Boolean
)
