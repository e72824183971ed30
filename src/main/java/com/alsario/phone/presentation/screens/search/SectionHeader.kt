/*
 * Renders a bold, white section title in a lazy grid item from a string resource id, using the
 * titleMedium style.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal class SectionHeader(
    private val labelRes: Int,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The padding adds 8dp of space above the title only, and labelRes must be a valid string
        // resource id.
        Text(
            text = overridableStringResource(labelRes),
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeColors.white,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
