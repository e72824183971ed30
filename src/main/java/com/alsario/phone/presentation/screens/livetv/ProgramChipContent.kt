/*
 * Draws the inside of a programme chip. The first row shows the time range, tinted cyan when live
 * and gray otherwise, followed by either a red LIVE badge or a catch-up replay icon. Below it come
 * the title, clipped to two lines, and a thin progress bar that appears only for live programmes
 * that have begun. Callers decide the isLive and isCatchup flags; this composable only renders
 * them.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.presentation.theme.ThemeColors

/** Card body of a programme chip: time range with live/catch-up marker, title and live progress. */
@Composable
fun ColumnScope.ProgramChipContent(
    program: EPGProgram,
    isLive: Boolean,
    isCatchup: Boolean
) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only isLive changes the colour, so catch-up and ordinary programmes share the same
            // gray time text.
            val contentColor = if (isLive) ThemeColors.cyan else ThemeColors.gray

            Text(
                text = "${formatTime(program.startTime)} - ${formatTime(program.endTime)}",
                color = contentColor,
                fontSize = 10.sp,
                style = MaterialTheme.typography.labelSmall
            )

            // Live takes priority. If both flags are true, only the LIVE badge is drawn and the
            // replay icon is left out.
            if (isLive) {
                Box(
                    modifier = Modifier.background(Color.Red, RoundedCornerShape(3.dp)).padding(horizontal = 4.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = overridableStringResource(R.string.epg_live),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            } else if (isCatchup) {
                // The content description makes the icon-only catch-up marker readable by screen
                // readers.
                Icon(
                    imageVector = Icons.Default.Replay,
                    contentDescription = overridableStringResource(R.string.epg_catchup_label),
                    modifier = Modifier.size(14.dp),
                    tint = ThemeColors.cyan
                )
            }
        }

        // If a long title passes two lines, it is cut off with an ellipsis so every chip keeps the
        // same height.
        Text(
            text = program.title,
            color = ThemeColors.white,
            lineHeight = 16.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )

        // The bar needs both conditions. A live programme whose progress is exactly 0 shows no bar
        // at all, and a non-live programme with progress greater than 0 also shows none.
        if (isLive && program.progress > 0) {
            // The lambda overload of LinearProgressIndicator reads the value when it draws.
            // Remembering the lambda per program keeps it stable, so it is replaced only when a
            // different program arrives.
            val progressSupplier = remember(program) { { program.progress } }
            LinearProgressIndicator(
                progress = progressSupplier,
                modifier = Modifier.fillMaxWidth().height(2.dp).clip(RoundedCornerShape(1.dp)),
                color = ThemeColors.cyan,
                trackColor = ThemeColors.darkSurface
            )
        }
    }
}
