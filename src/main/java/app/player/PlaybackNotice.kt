/*
 * Holds one playback notice: a string resource with optional argument or literal text, its action,
 * and a retry delay defaulting to zero.
 */
package app.player

import androidx.annotation.StringRes
import com.alsario.phone.presentation.player.PlaybackNoticeAction

data class PlaybackNotice(
    @StringRes val messageRes: Int,
    val messageArg: String? = null,
    val messageText: String? = null,
    val action: PlaybackNoticeAction,
    val retryAfterSeconds: Long = 0,
)
