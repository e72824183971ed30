/*
 * The states of the secure-access gate that SecureAccessCoordinator publishes. SecureAccessDropped
 * (in its own file) carries the reason a session was dropped.
 */
package app.vpn.flow

/** A state of the secure-access gate. */
interface SecureAccessEvent

/** Nothing attempted yet, or signed out. */
data object Idle : SecureAccessEvent

/** A first or foreground attempt is in progress. */
data object Prompted : SecureAccessEvent

/** A reconnect or recovery attempt is in progress. */
data object Forced : SecureAccessEvent

/** The secure session is open (and the tunnel up when the policy asks for it). */
data object Established : SecureAccessEvent

/** The policy does not require secure access. */
data object NotRequired : SecureAccessEvent

/** Secure access is required but could not be established. */
data object Unavailable : SecureAccessEvent

/** An established session went idle too long and is being re-established. */
data object Lost : SecureAccessEvent
