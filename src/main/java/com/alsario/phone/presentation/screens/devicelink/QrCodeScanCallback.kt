/*
 * Passes each scanned raw QR string to the view model's onQrCodeScanned.
 */
package com.alsario.phone.presentation.screens.devicelink

private class QrCodeScanCallback(
    private val viewModel: ScanDeviceViewModel,
) : (String) -> Unit {
    override fun invoke(rawValue: String) {
        viewModel.onQrCodeScanned(rawValue)
    }
}
