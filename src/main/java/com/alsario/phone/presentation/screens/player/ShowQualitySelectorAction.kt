/*
 * Callback object that runs the view model's showQualitySelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class ShowQualitySelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.showQualitySelector()
}
