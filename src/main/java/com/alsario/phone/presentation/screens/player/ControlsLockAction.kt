/*
 * Callback that runs toggleControlsLock, the same call that ControlsLockToggleAction makes.
 */
package com.alsario.phone.presentation.screens.player

private class ControlsLockAction(val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleControlsLock()
}
