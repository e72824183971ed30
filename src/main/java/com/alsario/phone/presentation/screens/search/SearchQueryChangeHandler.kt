/*
 * Sends each new query string, unchanged, to the view model's onQueryChange.
 */
package com.alsario.phone.presentation.screens.search

internal class SearchQueryChangeHandler(
    private val viewModel: UnifiedSearchViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onQueryChange(p1)
    }
}
