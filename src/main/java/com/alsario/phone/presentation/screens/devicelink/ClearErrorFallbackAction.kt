/*
 * Also clears the error through clearError, as a separate callback object.
 */
package com.alsario.phone.presentation.screens.devicelink

private class ClearErrorFallbackAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}
