/*
 * Immutable snapshot of player status flags, duration, volume and error; defaults are all false,
 * zero, volume 1 and no error.
 */
package app.player

data class PlayerState(
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isEnded: Boolean = false,
    val duration: Long = 0L,
    val volume: Float = 1f,
    val error: String? = null,
)
