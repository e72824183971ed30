package app.player

import session.ConnectionLimitInfo

/**
 * Playback start was refused because the account reached its connection limit; [info]
 * carries the conflict for the screen to present.
 */
internal data class ConnectionLimit(
    val info: ConnectionLimitInfo,
) : PlaybackBlock
