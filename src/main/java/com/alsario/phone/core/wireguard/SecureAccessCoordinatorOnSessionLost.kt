/*
 * Delegates to tunnelController.disconnect on the caller's own dispatcher, unlike
 * releaseTunnelOnSignedOut.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.releaseTunnelOnSessionLost() {
    tunnelController.disconnect()
}
