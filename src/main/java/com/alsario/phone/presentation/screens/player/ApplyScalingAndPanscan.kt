/*
 * Applies one fill-or-fit choice to both video backends: the ExoPlayer scaling mode and the MPV
 * panscan option. Filling is used when fillScreen is set or the zoom state is true. For example,
 * fillScreen false with zoom true still gives cropping and a panscan of "1.0".
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import com.alsario.phone.presentation.player.ExoPlayerManager
import dev.jdtech.mpv.MPVLib
import kotlinx.coroutines.CoroutineScope
import app.player.MpvPlayerManager

private class ApplyScalingAndPanscan(
    private val playerHolder: ExoPlayerManager,
    private val fillScreen: Boolean,
    private val mpvState: MpvPlayerManager,
    private val zoomState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isZoomed = zoomState.value
        val shouldFill = fillScreen || isZoomed
        // Crop the video to fill the screen on both the ExoPlayer and the MPV backend.
        playerHolder.exoPlayer?.videoScalingMode = if (shouldFill) {
            C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        } else {
            C.VIDEO_SCALING_MODE_DEFAULT
        }
        // MPV is only touched while mpvState.observing is true. A null exoPlayer just skips the
        // ExoPlayer side.
        if (mpvState.observing) {
            try {
                // Any Throwable from this native call is caught and ignored. The ExoPlayer mode,
                // which is already set by then, stays applied.
                MPVLib.setOptionString("panscan", if (shouldFill) "1.0" else "0.0")
            } catch (_: Throwable) {
            }
        }
    }
}
