/*
 * Lets the view model's page handler be passed where an (Int) -> Unit is expected.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Wraps [DramaFeedViewModel.onPageSettled] as a function.
 */
internal class PageSettledAction(
    private val viewModel: DramaFeedViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) { viewModel.onPageSettled(page) }
}
