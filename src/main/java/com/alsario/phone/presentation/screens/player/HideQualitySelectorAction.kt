/*
 * Callback object that runs the view model's hideQualitySelector when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class HideQualitySelectorAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.hideQualitySelector()
}
