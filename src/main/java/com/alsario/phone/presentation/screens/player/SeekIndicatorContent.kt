/*
 * Draws the label shown during a seek as bold, white, title-sized text with padding. The caller
 * supplies text that is already formatted.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun SeekIndicatorContent(text: String) {
    // The padding is applied in the Text's own modifier, so it adds space around the label inside
    // whatever container shows it.
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge,
        color = ThemeColors.white,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
    )
}
