/*
 * Wraps the view model's content loading as a no-argument callback.
 */
package com.alsario.phone.presentation.screens.media

internal class MediaLoadMoreAction(
    private val viewModel: MediaViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.loadMoreContent()
    }
}
