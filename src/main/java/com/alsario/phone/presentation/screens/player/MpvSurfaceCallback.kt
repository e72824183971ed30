/*
 * Links the SurfaceHolder lifecycle of the MPV video view to MpvPlayerManager. On creation it
 * initializes the player if needed, attaches the surface to MPVLib, marks it attached, and starts
 * any stream queued in pendingUrl before a surface existed. On destruction it hands off to
 * detachSurface.
 */
package com.alsario.phone.presentation.screens.player

import android.view.Surface
import android.view.SurfaceHolder

import dev.jdtech.mpv.MPVLib

import timber.log.Timber

import app.player.MpvPlayerManager

/**
 * SurfaceHolder callback for the MPV surface.
 * Detaches on destroyed, attaches the Surface directly on created.
 */
internal class MpvSurfaceCallback(
    private val player: MpvPlayerManager,
) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        val surface: Surface = holder.surface
        // Unsupported devices leave the player untouched.
        if (!MpvPlayerManager.supportsMpv()) return
        // If the player is not yet initialized, perform a full initialization before attaching the surface.
        if (!player.isInitialized) {
            player.initialize()
        }
        // If initialization failed, isInitialized is still false — nothing to do.
        if (!player.isInitialized) return
        try {
            MPVLib.attachSurface(surface)
            player.isSurfaceAttached = true
            val url = player.pendingUrl
            if (url != null && !url.isBlank()) {
                // Load the stream that was requested before the surface existed.
                val headers = player.pendingHeaders
                // Pending fields are cleared before loading so that a later surfaceCreated does
                // not start the same stream again. A blank URL stays queued and is not loaded.
                player.pendingUrl = null
                player.pendingHeaders = emptyMap()
                player.loadStream(url, headers)
            }
        } catch (e: Exception) {
            Timber.e(e, "MpvPlayerManager: Failed to attach surface")
            // Attach or load failures go to onError only when a handler is set.
            player.onError?.invoke(e)
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player.detachSurface()
    }
}
