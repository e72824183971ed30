/*
 * Shows one playback notice as a dialog: the notice's text (its literal text, else its string
 * resource with its argument) above the buttons of PlaybackNoticeDialogContent. A play-again notice
 * counts its retry delay down once a second before the button is enabled. Written for the guide
 * screen (EPGScreen); PlaybackAccessDialogs.kt declares the same dialog but is not in the build yet.
 */
package com.alsario.phone.presentation.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.player.PlaybackNotice
import app.player.PlaybackNoticeDialogContent
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.delay

/**
 * Dialog of [notice]; each button calls back (play again, sign in, see plans via [onOpenAccount],
 * cancel via [onClose]) and dismissing it calls [onClose].
 */
@Composable
fun PlaybackNoticeDialog(
    notice: PlaybackNotice,
    onPlayAgain: () -> Unit,
    onSignIn: () -> Unit,
    onClose: () -> Unit,
    onOpenAccount: () -> Unit = onClose,
) {
    // Restarted per notice: counts retryAfterSeconds down to zero, one step a second.
    val retryState = remember(notice) { mutableLongStateOf(notice.retryAfterSeconds) }
    LaunchedEffect(notice) {
        while (retryState.longValue > 0) {
            delay(1_000)
            retryState.longValue -= 1
        }
    }
    val message = notice.messageText
        ?: notice.messageArg?.let { overridableStringResource(notice.messageRes, it) }
        ?: overridableStringResource(notice.messageRes)
    Dialog(onDismissRequest = onClose) {
        Surface(shape = RoundedCornerShape(16.dp), color = ThemeColors.darkBackground) {
            Column(modifier = Modifier.padding(24.dp)) {
                PlaybackNoticeDialogContent(
                    message = message,
                    notice = notice,
                    playAgainButton = onPlayAgain,
                    secondaryButton = onSignIn,
                    actionButton = onOpenAccount,
                    dismissButton = onClose,
                    countdownState = retryState,
                )
            }
        }
    }
}
