/*
 * Clears the current error through the view model's clearError.
 */
package com.alsario.phone.presentation.screens.devicelink

private class ClearErrorAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}
