/*
 * Callback object that runs the view model's hideSubtitleSelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class HideSubtitleSelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.hideSubtitleSelector()
}
