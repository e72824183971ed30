/*
 * Callback that runs toggleControlsLock, the same call that ControlsLockAction makes.
 */
package com.alsario.phone.presentation.screens.player

private class ControlsLockToggleAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleControlsLock()
}
