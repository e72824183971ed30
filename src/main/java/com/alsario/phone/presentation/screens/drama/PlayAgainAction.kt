/*
 * Lets playAgain be passed where a () -> Unit callback is expected.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Wraps [DramaFeedViewModel.playAgain] as a function.
 */
internal class PlayAgainAction(
    private val viewModel: DramaFeedViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.playAgain() }
}
