/*
 * Fills a row with the content of a watch-now button: a play icon, a fixed gap and a bold label.
 * No tint is set, which sets it apart from the cyan watch-live content that uses the same icon.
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

@Composable
fun RowScope.WatchNowButtonContent() {
    // The icon has a null contentDescription, so only the label is announced, and the 8 dp spacer
    // separates it from the text.
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = overridableStringResource(R.string.epg_watch_now),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
