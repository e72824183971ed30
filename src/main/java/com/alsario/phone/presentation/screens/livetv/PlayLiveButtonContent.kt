/*
 * Fills a row with the content of a watch-live button: a play icon, a fixed gap and a bold label.
 * Unlike the watch-now content, both the icon and the text are tinted with ThemeColors' cyan state
 * colour.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun RowScope.PlayLiveButtonContent() {
    // The icon has a null contentDescription, so accessibility services announce only the label.
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = ThemeColors.cyan
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = overridableStringResource(R.string.epg_watch_live),
        color = ThemeColors.cyan,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
