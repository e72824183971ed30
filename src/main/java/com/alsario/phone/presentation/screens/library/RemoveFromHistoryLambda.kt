/*
 * Passes each id it gets, unchanged, to the view model's removeFromHistory, acting as a String
 * callback.
 */
package com.alsario.phone.presentation.screens.library

private class RemoveFromHistoryLambda(
    private val viewModel: LibraryViewModel
) : (String) -> Unit {
    override fun invoke(id: String) = viewModel.removeFromHistory(id)
}
