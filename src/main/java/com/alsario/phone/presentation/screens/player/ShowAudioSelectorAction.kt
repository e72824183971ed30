/*
 * Callback object that runs the view model's showAudioSelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class ShowAudioSelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.showAudioSelector()
}
