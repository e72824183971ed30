/*
 * Callback object that runs the view model's hideAudioSelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class HideAudioSelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.hideAudioSelector()
}
