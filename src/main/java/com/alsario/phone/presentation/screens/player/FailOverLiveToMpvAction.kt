/*
 * Exposes the live-to-mpv failover as a suspending action that delegates straight to
 * failOverLiveToMpv.
 */
package com.alsario.phone.presentation.screens.player

internal suspend fun PlayerViewModel.failOverLiveToMpvAction() {
    failOverLiveToMpv()
}
