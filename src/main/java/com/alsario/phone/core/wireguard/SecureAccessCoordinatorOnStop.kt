/*
 * Ends the session with SecureAccessDropReason.Background, changing no other state here.
 */
package com.alsario.phone.core.wireguard

internal suspend fun SecureAccessCoordinator.stopOnBackground() {
    drop(SecureAccessDropReason.Background)
}
