/*
 * Draws one selectable Live TV mode row: a leading icon, a title over a description, and a
 * trailing check mark. The selected flag sets the icon tint to cyan or gray and decides whether
 * the check mark appears. Content is an extension on ColumnScope, so it can only be called inside
 * a Column.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors

class LiveTvModeOptionContent(
    val icon: ImageVector,
    val selected: Boolean,
    val title: String,
    val description: String,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(). padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons pass a null contentDescription, so screen readers skip them.
            Icon(icon, contentDescription = null, tint = if (selected) ThemeColors.cyan else ThemeColors.gray)
            Spacer(Modifier.width(12.dp))
            // weight comes from RowScope and gives the text all the width left over, which pushes
            // the check mark to the row's far end.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = ThemeColors.white, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                Text(description, color = ThemeColors.lightGray, style = MaterialTheme.typography.bodySmall)
            }
            // When unselected, no trailing icon is drawn, so the text column takes that space as
            // well.
            if (selected) Icon(Icons.Default.Check, contentDescription = null, tint = ThemeColors.cyan)
        }
    }
}
