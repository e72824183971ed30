/*
 * Reports a device heartbeat tagged mpv_playing through the view model.
 */
package com.alsario.phone.presentation.screens.player

internal class MpvPlayingHeartbeatAction(
    private val model: PlayerViewModel,
) {
    suspend fun run() {
        model.performDeviceHeartbeat("mpv_playing")
    }
}
