/*
 * Callback object that runs the view model's seekBackward when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class SeekBackwardAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.seekBackward()
}
