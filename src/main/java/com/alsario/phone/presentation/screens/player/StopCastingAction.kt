/*
 * Callback object that runs the view model's stopCasting when invoked.
 */
package com.alsario.phone.presentation.screens.player

private class StopCastingAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.stopCasting()
}
