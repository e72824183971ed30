package app.player

/**
 * Playback start was blocked and the player shows the resolved [notice].
 */
internal data class Notice(val notice: PlaybackNotice) : PlaybackBlock
