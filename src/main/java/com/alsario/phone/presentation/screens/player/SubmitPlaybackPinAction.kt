/*
 * Callback that passes the entered PIN string to the view model's submitPlaybackPin.
 */
package com.alsario.phone.presentation.screens.player

private class SubmitPlaybackPinAction(val viewModel: PlayerViewModel) : (String) -> Unit {
    override fun invoke(pin: String) = viewModel.submitPlaybackPin(pin)
}
