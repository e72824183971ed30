/*
 * Passes each chosen tab to the view model's selectTab, so it can be used as a plain callback.
 */
package com.alsario.phone.presentation.screens.library

private class SelectTabLambda(
    private val viewModel: LibraryViewModel
) : (LibraryTab) -> Unit {
    override fun invoke(tab: LibraryTab) = viewModel.selectTab(tab)
}
