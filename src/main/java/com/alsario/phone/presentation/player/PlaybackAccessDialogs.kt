/*
 * Builds the player's access-denied dialogs. One lists the sessions filling a connection limit and
 * lets the user pick a removable lease to stop. The other shows a playback notice with a retry
 * countdown. Both wrap their content in PlaybackAccessCard, whose dismiss request calls the
 * caller's close callback. ConnectionLimitDialog keeps the selected lease id and hands a setter
 * down, while PlaybackNoticeDialog keeps a countdown that it ticks and passes to its content.
 */
package com.alsario.phone.presentation.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors
import app.player.ConnectionLimitDialogContent
import app.player.ConnectionLimitState
import app.player.PlaybackNotice
import app.player.PlaybackNoticeDialogContent
import app.player.PlaybackNoticeMapper
import kotlinx.coroutines.delay
import session.ConnectionHolder

@Composable
fun ConnectionLimitDialog(
    state: ConnectionLimitState,
    onStopAndWatchHere: (Long) -> Unit,
    onTryAgain: () -> Unit,
    onClose: () -> Unit,
) {
    val info = state.info
    // Preselect the first holder that has a lease id.
    val selectedLeaseId = remember(info.holders) {
        // Keyed on the holder list, so a new list drops the user's pick and preselects again. It
        // stays null when no holder carries a lease id.
        mutableStateOf(info.holders.firstNotNullOfOrNull { it.leaseId })
    }
    PlaybackAccessCard(onDismiss = onClose) {
        ConnectionLimitDialogContent(
            state = state,
            items = info.holders,
            enabled = info.canStop,
            selectedId = selectedLeaseId,
            onConfirm = onStopAndWatchHere,
            onDismiss = onTryAgain,
            onCancel = onClose,
        )
    }
}

@Composable
fun ConnectionHolderRow(
    holder: ConnectionHolder,
    isRemovable: Boolean,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
    // Only removable rows become clickable with a radio role. A non-removable row has no click
    // target and no radio button, so it can never become the selection.
    val rowModifier =
        if (isRemovable) Modifier.selectable(
            selected = isSelected,
            onClick = onSelect,
            role = Role.RadioButton,
        ) else Modifier
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(rowModifier)
                .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isRemovable) {
            // The click goes to the row's selectable modifier, so the radio button only shows the
            // state and the whole row acts as one touch target.
            RadioButton(
                selected = isSelected,
                onClick = null,
                colors = RadioButtonDefaults.colors(selectedColor = ThemeColors.cyan),
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank label falls back to the country. If the country is also null, the text is
            // empty.
            Text(
                text = holder.label.ifBlank { holder.country.orEmpty() },
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Secondary line: the fallback name (when it differs from the label) and the platform.
            val detail =
                listOfNotNull(
                    holder.country?.takeIf { it.isNotBlank() && it != holder.label },
                    holder.platform?.takeIf { it.isNotBlank() },
                ).joinToString(" · ")
            // The secondary line is skipped when both parts drop out, for example when the country
            // equals the label and the platform is blank.
            if (detail.isNotEmpty()) {
                Text(text = detail, color = ThemeColors.lightGray, style = MaterialTheme.typography.bodySmall)
            }
            // The "since" line is left out whenever formatTimestamp returns null for the holder's
            // timestamp.
            PlaybackNoticeMapper.formatTimestamp(holder.since)?.let {
                Text(
                    text = overridableStringResource(R.string.playback_limit_since, it),
                    color = ThemeColors.gray,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun PlaybackNoticeDialog(
    notice: PlaybackNotice,
    onPlayAgain: () -> Unit,
    onSignIn: () -> Unit,
    onClose: () -> Unit,
    onOpenAccount: () -> Unit = onClose,
) {
    // Remembered per notice, so each new notice restarts the countdown from its own
    // retryAfterSeconds.
    val retryState = remember(notice) { mutableLongStateOf(notice.retryAfterSeconds) }
    // Keyed on the same notice, so a new notice cancels the old loop. Starting at 3, the value
    // goes 2, 1, 0 about one second apart and then the loop ends. A start of zero or less never
    // ticks.
    LaunchedEffect(notice) {
        while (retryState.longValue > 0) {
            delay(1_000)
            retryState.longValue -= 1
        }
    }
    // Uses the raw until string when formatting it fails.
    val until = notice.messageArg?.let { PlaybackNoticeMapper.formatTimestamp(it) ?: it }
    val message =
        if (notice.messageRes == R.string.channel_offline_default) {
            val base = notice.messageText ?: overridableStringResource(R.string.channel_offline_default)
            if (until != null) "$base\n${overridableStringResource(R.string.channel_offline_until, until)}" else base
        } else {
            // Any other notice formats its resource with the until value when present, otherwise
            // shows the plain resource string.
            notice.messageArg?.let { overridableStringResource(notice.messageRes, PlaybackNoticeMapper.formatTimestamp(it) ?: it) }
                ?: overridableStringResource(notice.messageRes)
        }
    PlaybackAccessCard(onDismiss = onClose) {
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

@Composable
fun PlaybackAccessCard(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning off the platform default width lets the surface content set the dialog's width
    // instead of the system's standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
    ) {
        Surface {
            content()
        }
    }
}
