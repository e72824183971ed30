/*
 * Callback object that runs the view model's seekForward when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class SeekForwardAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.seekForward()
}
