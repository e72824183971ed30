/*
 * Turns a media3 video size into a Compose modifier that keeps the video's display aspect ratio,
 * either by layout or by a graphics-layer scale, and fills all space when the size is unknown.
 */
package app.compat

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.media3.common.VideoSize
import app.player.GraphicsScaleAction

fun Modifier.Companion.aspectRatioModifier(videoSize: VideoSize, useGraphicsLayer: Boolean): Modifier {
    // Display aspect ratio, corrected by the pixel ratio when that one is valid
    val pixelAspectRatio = if (videoSize.width > 0 && videoSize.height > 0) {
        // Example: 720x576 with a pixel ratio of 16/15 gives 720 * 1.0667 / 576 ≈ 1.333; a
        // non-positive pixel ratio counts as 1.
        videoSize.width * (videoSize.pixelWidthHeightRatio.takeIf { it > 0 } ?: 1f) /
            videoSize.height
    } else {
        null
    }

    return when {
        pixelAspectRatio == null -> fillMaxSize()
        useGraphicsLayer -> fillMaxSize().graphicsLayer(GraphicsScaleAction(pixelAspectRatio, 0))
        else -> aspectRatio(pixelAspectRatio)
    }
}
