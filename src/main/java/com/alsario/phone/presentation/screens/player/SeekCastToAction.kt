/*
 * Callback that passes its Long position straight to the view model's seekCastTo.
 */
package com.alsario.phone.presentation.screens.player

private class SeekCastToAction(val viewModel: PlayerViewModel) : (Long) -> Unit {
    override fun invoke(position: Long) = viewModel.seekCastTo(position)
}
