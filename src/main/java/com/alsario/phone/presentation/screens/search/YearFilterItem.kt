/*
 * Renders the year filter dropdown for a lazy list row.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.SearchFilterOptions

internal class YearFilterItem(
    private val filterOptions: SearchFilterOptions,
    private val selection: UnifiedSearchUiState,
    private val viewModel: UnifiedSearchViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each year becomes a text pair, so 2021 gives "2021" to "2021". The pick is parsed back
        // with toIntOrNull, so null or non-numeric text sets a null year. The value shows
        // selection.year even when it is not listed.
        filterDropdown(
            label = overridableStringResource(R.string.search_filter_year),
            value = selection.year?.toString(),
            options = filterOptions.years.map { year ->
                year.toString() to year.toString()
            },
            onSelect = { viewModel.setYear(it?.toIntOrNull()) },
        )
    }
}
