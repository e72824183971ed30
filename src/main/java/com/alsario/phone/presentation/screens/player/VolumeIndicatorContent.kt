/*
 * Draws a vertical volume indicator, stacked and centred in a padded column: an icon, a thin 100dp
 * track whose fill rises from the bottom, and a percentage label. volume is read as a fraction of
 * full and drives both the fill height and the label, so callers pass values from 0f to 1f. When
 * no icon is given, one is picked from volume, and the accessibility text comes from
 * contentDescriptionResId through overridableStringResource.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun ColumnScope.VolumeIndicatorContent(
    icon: ImageVector?,
    volume: Float,
    contentDescriptionResId: Int,
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A supplied icon always wins. When icon is null, any volume above zero picks VolumeUp, so
        // 0f shows VolumeOff while 0.01f already shows VolumeUp.
        val iconVector =
            icon
                ?: if (volume > 0f) Icons.AutoMirrored.Filled.VolumeUp
                else Icons.AutoMirrored.Filled.VolumeOff
        val description = overridableStringResource(contentDescriptionResId)
        Icon(
            imageVector = iconVector,
            contentDescription = description,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.white,
        )
        Spacer(Modifier.height(8.dp))
        // The 4dp by 100dp track is clipped before its dark background is drawn, which gives it
        // rounded ends. Its child fill is aligned to the bottom, so a volume of 0.5f fills the
        // lower 50dp.
        Box(
            modifier =
                Modifier
                    .width(4.dp)
                    .height(100.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ThemeColors.darkSurface),
            contentAlignment = Alignment.TopStart,
        ) {
            // Filled part grows from the bottom in proportion to the volume
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(fraction = volume)
                        .align(Alignment.BottomCenter)
                        .clip(RoundedCornerShape(2.dp))
                        .background(ThemeColors.cyan)
            )
        }
        Spacer(Modifier.height(8.dp))
        // toInt truncates toward zero, so 0.456f gives 45.6 and prints 45%, and only a full 1f
        // prints 100%.
        Text(
            text = "${(volume * 100f).toInt()}%",
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
