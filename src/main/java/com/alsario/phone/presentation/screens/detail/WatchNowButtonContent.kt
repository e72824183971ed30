/*
 * Supplies the icon-plus-label content of a watch-now button through an invoke operator declared
 * as a RowScope extension, so it can only be called where a Row scope is the receiver, such as a
 * button's content slot.
 */
package com.alsario.phone.presentation.screens.detail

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

object WatchNowButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The icon is decorative: a null contentDescription leaves the label below as the button's
        // accessible text.
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The Bold weight makes this label heavier than the SemiBold start-over label.
        Text(
            text = overridableStringResource(R.string.epg_watch_now),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
