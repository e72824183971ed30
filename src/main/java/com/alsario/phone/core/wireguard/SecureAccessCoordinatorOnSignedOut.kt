/*
 * Runs tunnelController.disconnect on Dispatchers.IO, suspending the caller until it returns, so
 * the call leaves the caller's thread.
 */
package com.alsario.phone.core.wireguard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SecureAccessCoordinator.releaseTunnelOnSignedOut() {
    withContext(Dispatchers.IO) {
        tunnelController.disconnect()
    }
}
