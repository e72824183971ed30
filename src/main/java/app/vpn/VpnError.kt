/*
 * An EngineStatus variant that carries only a message string.
 */
package app.vpn

data class VpnError(val msg: String) : EngineStatus
