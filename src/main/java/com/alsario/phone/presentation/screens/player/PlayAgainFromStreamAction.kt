/*
 * Callback that runs playAgain, the same call that PlayAgainAction makes.
 */
package com.alsario.phone.presentation.screens.player

private class PlayAgainFromStreamAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.playAgain()
}
