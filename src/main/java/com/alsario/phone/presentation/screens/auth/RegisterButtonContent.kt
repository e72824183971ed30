/*
 * Fills a register button's content slot: while loading it shows a small spinner in the dark
 * background colour, otherwise the register label text.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * As a RowScope extension it can only be called from a Row-based content slot, and exactly one of
 * the two children is composed at a time.
 */
@Composable
fun RowScope.RegisterButtonContent(loading: Boolean) {
    if (loading) {
        // The 20 dp size and 2 dp stroke keep the spinner compact in the space the label otherwise
        // takes.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = ThemeColors.blackBackground,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            text = overridableStringResource(R.string.device_register_button),
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold
        )
    }
}
