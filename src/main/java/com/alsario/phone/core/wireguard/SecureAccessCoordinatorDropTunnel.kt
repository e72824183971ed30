/*
 * Delegates to tunnelController.disconnect, with no dispatcher switch or state changes.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.stopTunnelForDrop() {
    tunnelController.disconnect()
}
