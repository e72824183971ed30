/*
 * Callback that runs playAgain, the same call that PlayAgainAction makes.
 */
package com.alsario.phone.presentation.screens.player

private class PlayAgainFromErrorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.playAgain()
}
