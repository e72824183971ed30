/*
 * Renders a chip in a lazy list row that resets all search filters through the view model.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

internal class ClearFiltersChip(
    private val viewModel: UnifiedSearchViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // selected is fixed at false, so the chip never shows a checked state and acts only as a
        // button.
        FilterChip(
            selected = false,
            onClick = viewModel::clearFilters,
            label = { Text(text = overridableStringResource(R.string.search_clear_filters)) },
        )
    }
}
