/*
 * Applies a cropping scale mode to the shared player once, from a coroutine.
 */
package com.alsario.phone.presentation.screens.drama

import androidx.media3.common.C
import com.alsario.phone.presentation.player.ExoPlayerManager

/**
 * Sets the ExoPlayer video scaling mode to SCALE_TO_FIT_WITH_CROPPING when a player exists:
 * content fills the whole surface and edges are cropped.
 */
internal class VideoScalingEffect(
    private val playerHolder: ExoPlayerManager,
) {
    suspend fun run() {
        // A null player means nothing changes, and a player created later is not updated.
        playerHolder.exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }
}
