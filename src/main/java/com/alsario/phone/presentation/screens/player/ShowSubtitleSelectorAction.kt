/*
 * Callback object that runs the view model's showSubtitleSelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class ShowSubtitleSelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.showSubtitleSelector()
}
