/*
 * Forwards a playback block to the view model's handleBlock synchronously, without suspending or
 * touching state itself.
 */
package com.alsario.phone.presentation.screens.player

import app.player.PlaybackBlock

/**
 * Passes [block] to the view model's block handling.
 */
internal class SyncWatchProgressAction(
    private val model: PlayerViewModel,
    private val block: PlaybackBlock,
) {
    fun run() {
        model.handleBlock(block)
    }
}
