/*
 * Does the same as the other history-removal callback: every id goes unchanged to the view model's
 * removeFromHistory.
 */
package com.alsario.phone.presentation.screens.library

private class RemoveFromHistoryAltLambda(
    private val viewModel: LibraryViewModel
) : (String) -> Unit {
    override fun invoke(id: String) = viewModel.removeFromHistory(id)
}
