/*
 * Callback that passes its Long position straight to the view model's seekTo.
 */
package com.alsario.phone.presentation.screens.player

private class SeekToAction(val viewModel: PlayerViewModel) : (Long) -> Unit {
    override fun invoke(position: Long) = viewModel.seekTo(position)
}
