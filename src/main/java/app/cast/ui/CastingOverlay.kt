/*
 * Draws the casting controls panel: a header naming the target device, a seek slider with elapsed
 * and total times for non-live content of known length, and a row with a play/pause icon button
 * and a disconnect button. progressState holds the slider fraction only while the user drags;
 * while it is null, the slider follows castState.positionMs. When a drag ends, the fraction is
 * turned into milliseconds and passed to onValueChange, and the state is cleared so the playback
 * position takes over again.
 */
package app.cast.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Compose overlay for casting controls.
 */
@Composable
fun ColumnScope.Follows(
    castState: CastState,
    onValueChange: (Long) -> Unit,
    deviceName: String?,
    progressState: MutableState<Float?>,
    onClose: () -> Unit,
    onDisconnect: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(Icons.Default.Cast, null, tint = ThemeColors.cyan)
            Spacer(Modifier.size(8.dp))
            // A null or blank deviceName falls back to the generic casting text; otherwise the
            // name is formatted into the casting-to string, and the single line ellipsizes long
            // names.
            val title = deviceName?.takeIf { it.isNotBlank() }?.let {
                overridableStringResource(R.string.cast_casting_to, it)
            } ?: overridableStringResource(R.string.cast_casting)
            Text(
                text = title,
                color = ThemeColors.white,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }

        Spacer(Modifier.height(8.dp))
        // Live streams and zero or negative durations hide the slider and times, which also keeps
        // the division below from using a zero duration.
        if (!castState.isLive && castState.durationMs > 0L) {
            val duration = castState.durationMs
            val position = castState.positionMs
            // A pending drag value wins; otherwise position divided by duration is clamped to
            // 0..1. For example, 30000 of 120000 ms gives 0.25, and a position past the end gives
            // 1.
            val fraction = progressState.value
                ?: (position.toFloat() / duration).coerceIn(0f, 1f)

            // Dragging only updates progressState. On release the fraction is scaled by the
            // current duration (0.5 of 120000 ms seeks to 60000), and clearing the state
            // afterwards lets the slider follow the cast position again.
            Slider(
                value = fraction,
                onValueChange = { progressState.value = it },
                modifier = Modifier.fillMaxWidth(),
                onValueChangeFinished = {
                    progressState.value?.let { onValueChange((it * castState.durationMs).toLong()) }
                    progressState.value = null
                },
                colors = SliderDefaults.colors(
                    thumbColor = ThemeColors.cyan,
                    activeTrackColor = ThemeColors.cyan
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The left label shows the reported position, not the dragged one, so it does not
                // move during a drag.
                Text(
                    text = formatDuration(position),
                    color = ThemeColors.lightGray,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = formatDuration(duration),
                    color = ThemeColors.lightGray,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The icon shows Pause while playing and PlayCircle otherwise; tapping it invokes
            // onClose.
            IconButton(onClick = onClose) {
                Icon(
                    if (castState.isPlaying) Icons.Default.Pause else Icons.Default.PlayCircle,
                    null,
                    tint = ThemeColors.white,
                    modifier = Modifier.size(34.dp)
                )
            }
            // The disconnect button's content is the shared CastStopLabel composable.
            TextButton(onClick = onDisconnect, content = CastStopLabel)
        }
    }
}
