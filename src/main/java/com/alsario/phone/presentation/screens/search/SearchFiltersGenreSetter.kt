/*
 * Passes a picked genre, or null, straight to the view model's setGenre.
 */
package com.alsario.phone.presentation.screens.search

internal class SearchFiltersGenreSetter(
    private val viewModel: UnifiedSearchViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.setGenre(p1)
    }
}
