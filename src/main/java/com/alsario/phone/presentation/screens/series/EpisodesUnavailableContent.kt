/*
 * Renders a centered placeholder block for a series with no episodes to show: a gray TV icon, a
 * semibold white title and a gray description, stacked from the top. It is an extension invoke on
 * ColumnScope, so it can only be called from inside a Column's content lambda. The body then lays
 * out its own full-width Column with 24dp padding. Both texts are looked up by resource id through
 * overridableStringResource.
 */
package com.alsario.phone.presentation.screens.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * An object, so callers need no instance and call the object itself, which resolves to the
 * operator below.
 */
object EpisodesUnavailableContent {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.Tv,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = ThemeColors.gray
            )
            // 12dp separates icon from title, but only 4dp separates title from description, which
            // visually groups the two texts.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = overridableStringResource(R.string.series_episodes_not_available),
                color = ThemeColors.white,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = overridableStringResource(R.string.series_episodes_unavailable_desc),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
