/*
 * Wraps the view model's refresh as a plain no-argument callback.
 */
package com.alsario.phone.presentation.screens.media

internal class MediaRefreshAction(
    private val viewModel: MediaViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.refresh()
    }
}
