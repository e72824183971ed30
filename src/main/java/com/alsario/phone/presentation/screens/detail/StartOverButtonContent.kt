/*
 * Text-only content for a start-over button, called in a RowScope like the watch-now content but
 * with no icon and SemiBold rather than Bold weight.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

object StartOverButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = overridableStringResource(R.string.detail_start_over),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
