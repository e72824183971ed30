/*
 * Runs establish with announceReconnect set, matching startEstablish, while ensureEstablishedOnce
 * passes false.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.reconnectNow() {
    establish(announceReconnect = true)
}
