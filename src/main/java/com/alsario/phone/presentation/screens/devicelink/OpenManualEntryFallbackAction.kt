/*
 * Also opens manual entry through the view model, as a separate callback object.
 */
package com.alsario.phone.presentation.screens.devicelink

private class OpenManualEntryFallbackAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openManualEntry()
    }
}
