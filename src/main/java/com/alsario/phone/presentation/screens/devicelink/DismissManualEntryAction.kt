/*
 * Wraps the view model's dismissManualEntry as a no-argument callback.
 */
package com.alsario.phone.presentation.screens.devicelink

private class DismissManualEntryAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissManualEntry()
    }
}
