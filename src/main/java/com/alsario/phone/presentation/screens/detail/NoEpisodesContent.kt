/*
 * Empty-state message for an AnimatedVisibility block when a season has no episodes: gray body
 * text with vertical padding.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

object NoEpisodesContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Only vertical padding is set, so the text's horizontal position depends entirely on the
        // parent's padding.
        Text(
            text = overridableStringResource(R.string.series_no_episodes),
            modifier = Modifier.padding(vertical = 16.dp),
            color = ThemeColors.gray,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
