/*
 * Fills a row with the content of a watch-from-start button: a replay icon, a fixed gap and a bold
 * label. No colour is set, so both the icon and the label take the surrounding content colour.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
fun RowScope.ReplayButtonContent() {
    // The icon has a null contentDescription, so accessibility services announce only the label
    // next to it.
    Icon(
        imageVector = Icons.Default.Replay,
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
    // The 8 dp gap separates the 22 dp icon from the label text.
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = overridableStringResource(R.string.epg_watch_from_start),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
