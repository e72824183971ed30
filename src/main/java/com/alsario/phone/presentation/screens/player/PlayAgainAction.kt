/*
 * Callback object that runs the view model's playAgain when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class PlayAgainAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.playAgain()
}
