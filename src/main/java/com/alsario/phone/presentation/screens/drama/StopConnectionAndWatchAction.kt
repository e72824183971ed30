/*
 * Passes the view model's stop-and-watch call as a (Long) -> Unit, forwarding the id unchanged.
 */
package com.alsario.phone.presentation.screens.drama

/**
 * Wraps [DramaFeedViewModel.stopConnectionAndWatchHere] as a function.
 */
internal class StopConnectionAndWatchAction(
    private val viewModel: DramaFeedViewModel,
) : (Long) -> Unit {
    override fun invoke(torrentId: Long) { viewModel.stopConnectionAndWatchHere(torrentId) }
}
