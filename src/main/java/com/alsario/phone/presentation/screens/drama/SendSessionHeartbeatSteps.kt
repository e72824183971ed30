/*
 * Forwards any block from a session heartbeat straight to the shared handler.
 */
package com.alsario.phone.presentation.screens.drama

import app.player.PlaybackBlock

/** Hands the block produced by a session heartbeat to [handleBlock]. */
internal fun DramaFeedViewModel.sendSessionHeartbeatSteps(block: PlaybackBlock) {
    handleBlock(block)
}
