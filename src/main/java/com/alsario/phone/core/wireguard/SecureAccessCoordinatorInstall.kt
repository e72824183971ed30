/*
 * Collects tunnelController.p, suspending until that flow completes or the caller is cancelled,
 * and acts only on TunnelState.Down.
 */
package com.alsario.phone.core.wireguard

import timber.log.Timber

internal suspend fun SecureAccessCoordinator.installCollector() {
    tunnelController.p.collect { state ->
        if (state == TunnelState.Down) {
            // In the foreground the loss ends the session as TunnelLost; otherwise the
            // reconnecting flag and the inactivityJob reference are cleared before retry runs, so
            // it starts from a non-reconnecting state.
            if (lifecycleObserver.isInForeground) {
                Timber.w("Secure tunnel lost while app is in foreground, stopping session")
                drop(SecureAccessDropReason.TunnelLost)
            } else {
                Timber.d("Secure tunnel lost outside foreground, will retry on next resume")
                reconnecting = false
                inactivityJob = null
                retry()
            }
        }
    }
}
