/*
 * Renders the genre filter dropdown for a lazy list row, with options keyed by genre id.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.SearchFilterOptions

internal class GenreFilterItem(
    private val filterOptions: SearchFilterOptions,
    private val selection: UnifiedSearchUiState,
    private val viewModel: UnifiedSearchViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The value is the name of the genre whose id matches selection.genre, or null when
        // nothing is selected or that id is missing from the options.
        filterDropdown(
            label = overridableStringResource(R.string.search_filter_genre),
            value = filterOptions.genres
                .firstOrNull { it.id == selection.genre }
                ?.name,
            options = filterOptions.genres.map { it.id to it.name },
            onSelect = viewModel::setGenre,
        )
    }
}
