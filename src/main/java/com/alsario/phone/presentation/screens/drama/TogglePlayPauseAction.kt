/*
 * Lets the view model's play/pause toggle be passed where a () -> Unit is expected.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Wraps [DramaFeedViewModel.togglePlayPause] as a function.
 */
internal class TogglePlayPauseAction(
    private val viewModel: DramaFeedViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.togglePlayPause() }
}
