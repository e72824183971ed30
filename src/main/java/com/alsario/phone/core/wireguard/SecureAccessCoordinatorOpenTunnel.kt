/*
 * Calls tunnelController.connectAndAwait with a fixed handshake timeout of 120 seconds, returning
 * its result.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.openTunnel() =
    tunnelController.connectAndAwait(timeoutMs = 120_000L)
