/*
 * Callback object that runs the view model's togglePlayPause when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class TogglePlayPauseAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.togglePlayPause()
}
