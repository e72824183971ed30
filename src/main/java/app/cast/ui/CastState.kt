/*
 * Immutable snapshot of cast session and playback status, with position and duration in
 * milliseconds.
 */
package app.cast.ui

data class CastState(
    val isAvailable: Boolean = false,
    val isConnected: Boolean = false,
    val deviceName: String? = null,
    val isMediaLoaded: Boolean = false,
    val isPlaying: Boolean = false,
    val isLive: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
)
