/*
 * Forwards each invocation to the view model's playAgain, holding no state of its own.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Same as [PlayAgainAction], used at another call site.
 */
internal class PlayAgainAction2(
    private val viewModel: DramaFeedViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.playAgain() }
}
