/*
 * Wraps the view model's openManualEntry as a no-argument callback.
 */
package com.alsario.phone.presentation.screens.devicelink

private class OpenManualEntryAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openManualEntry()
    }
}
