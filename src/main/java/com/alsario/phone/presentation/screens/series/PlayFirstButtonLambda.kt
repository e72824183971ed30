/*
 * Supplies the inside of a play button as a reusable composable lambda: a small play icon, a fixed
 * gap, then a bold label text.
 */
package com.alsario.phone.presentation.screens.series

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

/**
 * Because this is an extension on RowScope, it can only be invoked inside a row-like slot such as
 * a button's content. The icon has no content description because the label next to it already
 * names the action.
 */
internal val PlayFirstButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.width(5.dp))
    Text(
        text = overridableStringResource(R.string.series_play_first),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge
    )
}
