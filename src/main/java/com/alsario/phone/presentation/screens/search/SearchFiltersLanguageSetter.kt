/*
 * Passes a picked language, or null, straight to the view model's setLanguage.
 */
package com.alsario.phone.presentation.screens.search

internal class SearchFiltersLanguageSetter(
    private val viewModel: UnifiedSearchViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.setLanguage(p1)
    }
}
