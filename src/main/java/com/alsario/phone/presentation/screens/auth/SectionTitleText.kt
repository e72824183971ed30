/*
 * Shows a padded, tinted section heading from a caller-supplied string.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.SectionTitleText(
    text: String
) {
    // The text is drawn exactly as given, with no resource lookup, so callers pass
    // already-localized strings.
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        color = Color(0xFFF85149)
    )
}
