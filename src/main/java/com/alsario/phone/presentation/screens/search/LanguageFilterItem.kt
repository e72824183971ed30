/*
 * Renders the language filter dropdown for a lazy list row, with options keyed by language code.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.SearchFilterOptions

internal class LanguageFilterItem(
    private val filterOptions: SearchFilterOptions,
    private val selection: UnifiedSearchUiState,
    private val viewModel: UnifiedSearchViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The value is the name of the language whose code equals selection.language, or null when
        // nothing is selected or that code is not offered.
        filterDropdown(
            label = overridableStringResource(R.string.search_filter_language),
            value = filterOptions.languages
                .firstOrNull { it.code == selection.language }
                ?.name,
            options = filterOptions.languages.map { it.code to it.name },
            onSelect = viewModel::setLanguage,
        )
    }
}
