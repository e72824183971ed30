/*
 * Callback object that runs the view model's toggleCastPlayPause when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class ToggleCastPlayPauseAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleCastPlayPause()
}
