/*
 * A callback with no arguments that simply calls retry on the view model.
 */
package com.alsario.phone.presentation.screens.search

internal class SearchRetryAction(
    private val viewModel: UnifiedSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
