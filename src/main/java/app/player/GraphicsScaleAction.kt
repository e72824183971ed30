/*
 * Mutates a Compose graphics layer in place each time it is invoked, either rescaling it or
 * shifting it sideways.
 */
package app.player

import androidx.compose.ui.graphics.GraphicsLayerScope

// Kind 0 scales the layer so it is cropped to the given aspect ratio;
// any other kind shifts the layer horizontally by the given amount.
internal class GraphicsScaleAction(
    private val factor: Float,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                val width = (graphicsLayer.size.width)
                val height = (graphicsLayer.size.height)
                // A zero-sized layer is left untouched, which also keeps the ratio below from
                // dividing by zero.
                if (width <= 0 || height <= 0) return
                val videoAspectRatio = width / height
                // For a 1920 by 1080 layer and factor 1.0, the ratio is about 1.78, so scaleY
                // becomes 1.78 and the scaled shape has the target ratio of 1.0.
                if (videoAspectRatio > factor) {
                    graphicsLayer.scaleY = videoAspectRatio / factor
                } else {
                    graphicsLayer.scaleX = factor / videoAspectRatio
                }
            }
            else -> {
                graphicsLayer.translationX = factor
            }
        }
    }
}
