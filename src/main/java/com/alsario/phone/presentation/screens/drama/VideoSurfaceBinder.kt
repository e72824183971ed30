/*
 * Connects an ExoPlayer to a TextureView through a one-argument function whose argument and result
 * types depend on mode.
 */
package com.alsario.phone.presentation.screens.drama

import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

/**
 * Video-surface callbacks bound to [player]. Modes 0 and 2 create a full-size TextureView from a
 * Context; the other modes rebind an existing TextureView. Either way the view keeps the screen on
 * and becomes the player's video output.
 */
class VideoSurfaceBinder(
    private val player: ExoPlayer,
    private val mode: Int,
) : (Any?) -> Any {
    /**
     * Mode is fixed at construction; an argument of the wrong type for the mode throws
     * ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any = when (mode) {
        0 -> {
            val context = arg as Context
            val view = TextureView(context)
            // -1 is MATCH_PARENT, so the view fills its FrameLayout parent in both dimensions.
            view.layoutParams = FrameLayout.LayoutParams(-1, -1)
            view.keepScreenOn = true
            player.setVideoTextureView(view)
            view
        }
        1 -> {
            val textureView = arg as TextureView
            textureView.keepScreenOn = true
            player.setVideoTextureView(textureView)
            // Rebind modes return Unit because there is no new view to hand back.
            Unit
        }
        2 -> {
            val context = arg as Context
            val view = TextureView(context)
            view.layoutParams = FrameLayout.LayoutParams(-1, -1)
            view.keepScreenOn = true
            player.setVideoTextureView(view)
            view
        }
        else -> {
            val textureView = arg as TextureView
            textureView.keepScreenOn = true
            player.setVideoTextureView(textureView)
            Unit
        }
    }
}
