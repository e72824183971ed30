/*
 * Callback that passes its Long position to the view model's stopConnectionAndWatchHere.
 */
package com.alsario.phone.presentation.screens.player

private class StopConnectionAndWatchHereAction(val viewModel: PlayerViewModel) : (Long) -> Unit {
    override fun invoke(position: Long) = viewModel.stopConnectionAndWatchHere(position)
}
