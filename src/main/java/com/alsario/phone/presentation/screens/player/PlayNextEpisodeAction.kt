/*
 * Callback object that runs the view model's playNextEpisode when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class PlayNextEpisodeAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.playNextEpisode()
}
