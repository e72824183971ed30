/*
 * Forwards the device id and name from the manual-entry form to submitManualEntry, in the same
 * order.
 */
package com.alsario.phone.presentation.screens.devicelink

private class SubmitManualEntryCallback(
    private val viewModel: ScanDeviceViewModel,
) : (String, String) -> Unit {
    override fun invoke(
        deviceIdInput: String,
        nameInput: String,
    ) {
        viewModel.submitManualEntry(deviceIdInput, nameInput)
    }
}
