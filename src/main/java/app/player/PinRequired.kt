package app.player

/**
 * The stream start is blocked with `PIN_REQUIRED` — the profile must be unlocked before
 * playing. [profileIndex] identifies which profile needs the PIN, when the server sent it.
 */
internal data class PinRequired(
    val profileIndex: Int?,
) : PlaybackBlock
