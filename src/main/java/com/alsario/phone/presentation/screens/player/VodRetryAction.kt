/*
 * Recovers a failed VOD stream by fetching a refreshed URL and then either reloading it in the mpv
 * player at the last position, or clearing isInitialized and raising an IOException through
 * onError.
 */
package com.alsario.phone.presentation.screens.player

import java.io.IOException

/**
 * Handles a VOD playback failure on [failingUrl]: reloads a refreshed stream URL when one can be
 * fetched, otherwise reports the failure.
 */
internal suspend fun PlayerViewModel.retryVodPlayback(failingUrl: String?) {
    val freshUrl = fetchRefreshedVodStreamUrl()
    if (freshUrl != null) {
        // Only act while the player is still on the failing URL.
        if(mpvPlayerManager.streamUrl == failingUrl) {
            // The fresh URL is loaded only while the player is observing and not paused; in every
            // other state the failure is reported even though a fresh URL exists.
            if (mpvPlayerManager.observing && !mpvPlayerManager.paused) {
                // Load the fresh URL and seek back to the last known position.
                mpvPlayerManager.isInitialized = false
                // errorCount restarts at zero for the reloaded stream. streamUrl is switched
                // before loading, so a later retry for the old URL no longer matches the check
                // above and does nothing.
                mpvPlayerManager.errorCount = 0
                mpvPlayerManager.streamUrl = freshUrl
                mpvPlayerManager.pendingSeekMs = mpvPlayerManager.lastPosition
                mpvPlayerManager.loadStream(freshUrl, mpvPlayerManager.requestHeaders)
            } else {
                mpvPlayerManager.isInitialized = false
                mpvPlayerManager.onError?.invoke(IOException("VOD playback failed"))
            }
        }
    } else {
        // No fresh URL: report the failure unless the player has already moved to another URL.
        if (failingUrl == null || mpvPlayerManager.streamUrl == failingUrl) {
            mpvPlayerManager.isInitialized = false
            mpvPlayerManager.onError?.invoke(IOException("VOD playback failed"))
        }
    }
}
