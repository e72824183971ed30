/*
 * Each call goes straight to playAgain, and the instance keeps only the view model reference.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Same as [PlayAgainAction], used at another call site.
 */
internal class PlayAgainAction3(
    private val viewModel: DramaFeedViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.playAgain() }
}
