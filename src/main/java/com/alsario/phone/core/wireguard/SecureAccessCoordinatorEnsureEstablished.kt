/*
 * Runs establish without announcing a reconnect, unlike startEstablish and reconnectNow.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.ensureEstablishedOnce() {
    establish(announceReconnect = false)
}
