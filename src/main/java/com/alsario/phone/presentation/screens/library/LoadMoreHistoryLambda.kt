/*
 * Exposes the view model's loadMoreHistory as a no-argument callback that asks for more history to
 * be loaded.
 */
package com.alsario.phone.presentation.screens.library

private class LoadMoreHistoryLambda(
    private val viewModel: LibraryViewModel
) : () -> Unit {
    override fun invoke() = viewModel.loadMoreHistory()
}
