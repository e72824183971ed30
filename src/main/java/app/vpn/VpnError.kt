/*
 * An EngineStatus variant that carries only a message string.
 */
package app.vpn

data class Error(val msg: String) : EngineStatus
