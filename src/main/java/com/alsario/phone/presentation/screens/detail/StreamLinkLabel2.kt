/*
 * Shows a stream link's format as a small uppercase label in the theme's scrim colour, padded 6 dp
 * horizontally and 2 dp vertically.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors

class StreamLinkLabel2(private val picker: StreamLinkInfo) {
    @Composable
    operator fun invoke() {
        // Kotlin's uppercase() ignores the device locale, so a format of "mkv" always shows as
        // "MKV".
        Text(
            text = picker.format.orEmpty().uppercase(),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = ThemeColors.scrim,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
