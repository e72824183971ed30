/*
 * The connection states a VPN engine reports: disconnected, connecting, connected, the engine app
 * missing, or an error (VpnError, which carries its message).
 */
package app.vpn

/** A state of the VPN engine, shown on the VPN screen. */
sealed interface EngineStatus

/** No tunnel is up, and no connect is in progress. */
data object DisconnectedStatus : EngineStatus

/** A connect was started and the engine has not reported the tunnel up yet. */
data object ConnectingStatus : EngineStatus

/** The engine reports the tunnel up. */
data object ConnectedStatus : EngineStatus

/** The engine app is not installed, or its service cannot be bound. */
data object MissingEngineStatus : EngineStatus
