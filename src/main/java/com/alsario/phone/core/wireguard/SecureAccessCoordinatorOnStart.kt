/*
 * Runs establish with announceReconnect set, the same call reconnectNow makes.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.startEstablish() {
    establish(announceReconnect = true)
}
