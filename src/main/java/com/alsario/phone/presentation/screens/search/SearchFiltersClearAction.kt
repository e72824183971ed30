/*
 * A callback with no arguments that calls clearFilters on the view model.
 */
package com.alsario.phone.presentation.screens.search

internal class SearchFiltersClearAction(
    private val viewModel: UnifiedSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearFilters()
    }
}
