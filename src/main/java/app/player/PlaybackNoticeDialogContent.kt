/*
 * Renders the body of a playback notice dialog: the message in large white text, a gap, at most
 * one full-width primary button chosen by the notice's action, and a cancel button. Every button
 * only calls back to the caller, so dismissing and acting stay with whoever hosts the dialog.
 * countdownState is read during composition, so the play-again button recomposes as the caller
 * lowers its value.
 */
package app.player

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.player.PlaybackNoticeAction
import com.alsario.phone.presentation.theme.ThemeColors

/** Presentational body for a [PlaybackNotice] — message and its action buttons. */
@Composable
internal fun PlaybackNoticeDialogContent(
    message: String,
    notice: PlaybackNotice,
    playAgainButton: () -> Unit,
    secondaryButton: () -> Unit,
    actionButton: () -> Unit,
    dismissButton: () -> Unit,
    countdownState: MutableLongState,
) {
    Text(
        text = message,
        style = MaterialTheme.typography.bodyLarge,
        color = ThemeColors.white,
    )
    Spacer(Modifier.height(16.dp))
    // Each action gets its own callback: PLAY_AGAIN calls playAgainButton, SIGN_IN calls
    // secondaryButton and SEE_PLANS calls actionButton.
    when (notice.action) {
        PlaybackNoticeAction.PLAY_AGAIN -> {
            val playAgainLabel = overridableStringResource(R.string.playback_play_again)
            // Enabled only once the countdown has run out.
            Button(
                onClick = playAgainButton,
                enabled = countdownState.longValue <= 0,
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // While the count is positive it is appended to the label, so 3 shows the
                // play-again label followed by "(3)". At zero or below only the label shows, which
                // is also when the button becomes enabled.
                val remaining = countdownState.longValue
                Text(if (remaining > 0L) "$playAgainLabel ($remaining)" else playAgainLabel)
            }
        }
        PlaybackNoticeAction.SIGN_IN ->
            Button(
                onClick = secondaryButton,
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.action_sign_in))
            }
        PlaybackNoticeAction.SEE_PLANS ->
            Button(
                onClick = actionButton,
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.action_see_plans))
            }
        // CLOSE adds no primary button, leaving only the cancel button below.
        PlaybackNoticeAction.CLOSE -> Unit
    }
    // Shown for every action, so the dialog can always be dismissed through dismissButton.
    TextButton(onClick = dismissButton, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.action_cancel))
    }
}
